package engine;

import android.content.Context;

/** Stand-in for ExoPlayer.Builder's default media-source-factory supplier (local player's name). */
public class PlayerComponentFactory extends playback.ClockProvider {
    public PlayerComponentFactory(Context context, int kind) {
        super(context, kind);
    }
}
