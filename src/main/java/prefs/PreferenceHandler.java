package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's preference file (streambox_sph) opened for a screen. */
public final class PreferenceHandler {
    public final SharedPreferences prefs;

    public PreferenceHandler(Context context) {
        prefs = context.getSharedPreferences("streambox_sph", Context.MODE_PRIVATE);
    }
}
