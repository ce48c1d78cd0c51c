package app.adlog;

/** Stand-in for the ads SDK debug-logging switch: its lock and flags. */
public final class AdDebugLogging {
    public static final Object lock = new Object();
    public static boolean enabled;
    public static boolean resolved;
}
