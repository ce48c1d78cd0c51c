package youtube.player.core;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import G7.YouTubePlayer;
import H7.AbstractPlayerListener;
import M8.KotlinIntrinsics;
import k9.VideoLoader;

/**
 * A one-shot listener that loads or cues videoId as soon as the player is ready.
 */
public final class VideoCueListener extends AbstractPlayerListener {
    public final String videoId;
    public final YouTubePlayerView playerView;
    public final boolean autoPlay;

    public VideoCueListener(String str, YouTubePlayerView youTubePlayerView, boolean z) {
        this.videoId = str;
        this.playerView = youTubePlayerView;
        this.autoPlay = z;
    }

    @Override
    public final void onReady(YouTubePlayer youTubePlayer) {
        KotlinIntrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
        String str = this.videoId;
        // With a null videoId nothing is loaded, but the listener still removes itself.
        if (str != null) {
            // Autoplay needs both the D flag from the view and the autoPlay argument. The video
            // starts at 0 seconds.
            VideoLoader.loadOrCue(youTubePlayer,
                this.playerView.D.getCanPlay$core_release() && this.autoPlay, str, 0.0f);
        }
        ((JsYouTubePlayer) youTubePlayer).listeners.remove(this);
    }
}
