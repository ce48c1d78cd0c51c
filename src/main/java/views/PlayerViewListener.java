/*
 * YouTube player listener for the trailer view: only the state changes are used, to keep the
 * container's screen awake during playback. It holds the container, the player and the player view
 * it was built with.
 */
package views;

import android.view.View;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/** Trailer player listener: keeps the screen on while the trailer plays. */
public final class PlayerViewListener extends AbstractYouTubePlayerListener {
    public final View container;
    public final YouTubePlayer player;
    public final YouTubePlayerView playerView;

    public PlayerViewListener(View container, YouTubePlayer player, YouTubePlayerView playerView) {
        this.container = container;
        this.player = player;
        this.playerView = playerView;
    }

    @Override
    public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {
        // Any state other than PLAYING, such as paused, buffering or ended, clears keep-screen-on,
        // so the display can sleep again.
        container.setKeepScreenOn(state == PlayerConstants.PlayerState.PLAYING);
    }
}
