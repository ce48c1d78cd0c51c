package app.youtube;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

/** Trailer player with its tracked state, for the play/pause button (state 4 = playing). */
public final class PlayerController {
    /** Listener to add to the trailer's YouTubePlayer; keeps its last state. */
    public static final class StateTracker extends AbstractYouTubePlayerListener {
        public int state;

        @Override
        public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState playerState) {
            state = playerState == PlayerConstants.PlayerState.PLAYING ? 4 : 0;
        }
    }

    public final StateTracker stateTracker = new StateTracker();
    public final YouTubePlayer player;

    public PlayerController(YouTubePlayer player) {
        this.player = player;
    }
}
