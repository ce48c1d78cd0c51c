package app.adconfig;

import android.content.Context;

/** Stand-in for the ads SDK settings refresh: nothing to refresh without ads. */
public final class AdSettings {
    public static void refresh(Context context) {
    }
}
