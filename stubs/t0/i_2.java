package t0;

import androidx.media3.common.PlaybackException;

/** Stand-in for media3's PlaybackException under its shrunk name: b() gives the error code name. */
public class i_2 {
    public final PlaybackException exception;

    public i_2(PlaybackException exception) {
        this.exception = exception;
    }

    public String b() {
        return exception.getErrorCodeName();
    }
}
