package counter;

/** Stand-in for media3's DefaultLoadErrorHandlingPolicy (single-URL player's name). */
public class Counter extends retry.RetryPolicy {
    public Counter(int kind) {
        super(kind);
    }
}
