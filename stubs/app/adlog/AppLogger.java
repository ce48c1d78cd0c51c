package app.adlog;

import android.util.Log;

/** Stand-in for the ads SDK info logger. */
public final class AppLogger {
    public static void info(String message) {
        Log.i("Ads", message);
    }
}
