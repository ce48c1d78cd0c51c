package logging;

import android.util.Log;

/** Stand-in for the ads SDK logger: logs an error. */
public final class AppLogger {
    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
