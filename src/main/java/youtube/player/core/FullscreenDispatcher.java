package youtube.player.core;

import android.view.View;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.Iterator;

import M8.KotlinIntrinsics;

/**
 * Forwards fullscreen entry and exit to every FullscreenDispatcher held in the player view's C
 * collection.
 */
public final class FullscreenDispatcher {
    public final YouTubePlayerView view;

    public FullscreenDispatcher(YouTubePlayerView playerView) {
        this.view = playerView;
    }

    public final void enterFullscreen(View view, FullscreenListener fullscreenListener) {
        KotlinIntrinsics.checkNotNullParameter(view, "fullscreenView");
        YouTubePlayerView playerView = this.view;
        // An empty C is an error rather than a silent no-op.
        if (playerView.C.isEmpty()) {
            throw new IllegalStateException("To enter fullscreen you need to first register a FullscreenListener.");
        }
        Iterator it = playerView.C.iterator();
        while (it.hasNext()) {
            ((FullscreenDispatcher) it.next()).enterFullscreen(view, fullscreenListener);
        }
    }

    public final void exitFullscreen() {
        YouTubePlayerView playerView = this.view;
        if (playerView.C.isEmpty()) {
            // Exiting reports the same message as entering when C is empty.
            throw new IllegalStateException("To enter fullscreen you need to first register a FullscreenListener.");
        }
        Iterator it = playerView.C.iterator();
        while (it.hasNext()) {
            ((FullscreenDispatcher) it.next()).exitFullscreen();
        }
    }
}
