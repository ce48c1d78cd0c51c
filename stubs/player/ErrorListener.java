package player;

import android.content.Context;

/** Stand-in for ExoPlayer.Builder's default media-source-factory supplier (live player's name). */
public class ErrorListener extends playback.ClockProvider {
    public ErrorListener(Context context, int kind) {
        super(context, kind);
    }
}
