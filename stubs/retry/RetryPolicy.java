package retry;

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

/** Stand-in for media3's DefaultLoadErrorHandlingPolicy; the number is the shrunk build's merge selector and changes nothing. */
public class RetryPolicy extends DefaultLoadErrorHandlingPolicy {
    public RetryPolicy(int kind) {
    }
}
