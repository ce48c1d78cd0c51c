package collect;

/** Stand-in for the holder of that empty media3-session default. */
public final class SessionConfig {
    public static final SessionDefaults DEFAULT = new SessionDefaults();

    private SessionConfig() {
    }
}
