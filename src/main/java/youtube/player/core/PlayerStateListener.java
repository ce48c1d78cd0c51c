/*
 * One listener class with two behaviours, chosen by mode. In mode 1, onReady marks the controller
 * ready, runs every queued callback in order, clears the queue and unregisters itself, so it acts
 * only once. In mode 0, onStateChange pauses playback whenever it starts playing outside
 * fullscreen while background playback is off. All other mode and event pairs fall through to the
 * empty defaults of AbstractYouTubePlayerListener.
 */
package youtube.player.core;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class PlayerStateListener extends AbstractYouTubePlayerListener {
    public final int mode;
    public final YouTubePlayerController controller;

    public PlayerStateListener(YouTubePlayerController controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public void onReady(YouTubePlayer youTubePlayer) {
        switch (mode) {
            case 1:
                Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
                // Set before the queue is replayed, so callbacks run after this point see the
                // player as ready.
                controller.setYouTubePlayerReady$core_release(true);
                Iterator it = controller.pendingCues.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        // The queue is cleared only after every callback has run, then this
                        // listener removes itself so it never replays again.
                        controller.pendingCues.clear();
                        ((JsYouTubePlayer) youTubePlayer).listeners.remove(this);
                        break;
                    } else {
                        ((YouTubePlayerCallback) it.next()).onYouTubePlayer(youTubePlayer);
                    }
                }
                break;
            default:
                super.onReady(youTubePlayer);
                break;
        }
    }

    @Override
    public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
                Intrinsics.checkNotNullParameter(state, "state");
                // Playback is allowed to continue only in fullscreen or when the WebView's
                // background playback flag is on; otherwise the video is paused right after it
                // starts.
                if (state == PlayerConstants.PlayerState.PLAYING && !controller.fullscreen && !controller.webView.backgroundPlaybackEnabled) {
                    JsYouTubePlayer jsPlayer = (JsYouTubePlayer) youTubePlayer;
                    jsPlayer.callFunction(jsPlayer.webView, "pauseVideo", new Object[0]);
                    break;
                }
                break;
            default:
                super.onStateChange(youTubePlayer, state);
                break;
        }
    }
}
