/*
 * Applies the controller's saved playback request once the player is ready. If the player is not
 * ready yet, it runs the controller's ready callback instead. When a video id is saved and the
 * state is 3, it loads or cues that video and then resets the state to 0, so the request is
 * applied only once.
 */
package youtube.player.core;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import J7.PlaybackState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PendingVideoCue {
    public final YouTubePlayerController player;

    public PendingVideoCue(YouTubePlayerController player) {
        this.player = player;
    }

    public final void cuePendingVideo() {
        YouTubePlayerController youtubePlayerController = this.player;
        // Returns before touching playbackState, so the saved request stays pending.
        if (!youtubePlayerController.youTubePlayerReady) {
            ((Function0) youtubePlayerController.readyCallback).invoke();
            return;
        }
        YouTubePlayer youTubePlayer = youtubePlayerController.getWebViewYouTubePlayer$core_release().getYoutubePlayer$core_release();
        PlaybackState playbackState = youtubePlayerController.playbackState;
        Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
        String str = playbackState.videoId;
        if (str != null) {
            // When loadVideo is false, the video is always only cued, whatever autoPlay is.
            if (playbackState.loadVideo && playbackState.state == 3) {
                // Loads (and plays) when autoPlay is set, otherwise only cues.
                if (playbackState.autoPlay) youTubePlayer.loadVideo(str, playbackState.startSeconds); else youTubePlayer.cueVideo(str, playbackState.startSeconds);
            } else if (!playbackState.loadVideo && playbackState.state == 3) {
                JsYouTubePlayer jsPlayer = (JsYouTubePlayer) youTubePlayer;
                jsPlayer.callFunction(jsPlayer.webView, "cueVideo", str, playbackState.startSeconds);
            }
            // Runs whenever videoId is non-null, even if state was not 3, so a later call does
            // nothing until state is set back to 3.
            playbackState.state = 0;
        }
    }
}
