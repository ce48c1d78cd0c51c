package policy;

/** Stand-in for media3's DefaultLoadErrorHandlingPolicy (local player's name). */
public class LoadErrorPolicy extends retry.RetryPolicy {
    public LoadErrorPolicy(int kind) {
        super(kind);
    }
}
