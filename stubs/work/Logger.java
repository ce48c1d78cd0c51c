package work;

import android.util.Log;

/** Stand-in for WorkManager's internal Logger: writes to android.util.Log. */
public class Logger {
    private static final Logger INSTANCE = new Logger();
    public int loggingLevel = Log.INFO;

    public static Logger get() {
        return INSTANCE;
    }

    /**
     * Logs whatever loggingLevel is, while WorkManager's logcat logger checks the level first.
     */
    public void error(String tag, String message) {
        Log.e(tag, message);
    }

    public void debug(String tag, String message) {
        if (loggingLevel <= Log.DEBUG) {
            Log.d(tag, message);
        }
    }
}
