package n3;

import android.util.Log;

/** Stand-in for the mobile-ads SDK's logger: writes to logcat. */
public final class g_2 {
    public static void j(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void d(String message) {
        Log.d("Ads", message);
    }
}
