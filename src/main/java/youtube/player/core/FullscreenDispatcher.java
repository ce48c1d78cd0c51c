/*
 * Lets the app start or end fullscreen on a YouTubePlayerView by reading the view's registered
 * listener list and calling each listener directly. Both enterFullscreen and exitFullscreen need
 * at least one listener and throw IllegalStateException otherwise. The only state held is the view
 * passed to the constructor.
 */
package youtube.player.core;

import android.view.View;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

/**
 * Forwards fullscreen entry and exit to every FullscreenListener registered on the player view.
 */
public final class FullscreenDispatcher {
    public final YouTubePlayerView view;

    public FullscreenDispatcher(YouTubePlayerView playerView) {
        this.view = playerView;
    }

    /**
     * fullscreenView must be non-null. Listeners run in list order, and each one receives the same
     * exitFullscreen callback to call when it leaves fullscreen.
     */
    public final void enterFullscreen(View view, Function0 exitFullscreen) {
        Intrinsics.checkNotNullParameter(view, "fullscreenView");
        YouTubePlayerView playerView = this.view;
        // No registered listener is an error rather than a silent no-op.
        if (listeners(playerView).isEmpty()) {
            throw new IllegalStateException("To enter fullscreen you need to first register a FullscreenListener.");
        }
        Iterator it = listeners(playerView).iterator();
        while (it.hasNext()) {
            ((FullscreenListener) it.next()).onEnterFullscreen(view, exitFullscreen);
        }
    }

    /** The fullscreen listeners registered on the view (a private list of the library view). */
    private static java.util.List listeners(YouTubePlayerView playerView) {
        // Reads the private field by name on every call. If the library has no such field, the
        // reflection error is rethrown as IllegalStateException.
        try {
            java.lang.reflect.Field field = YouTubePlayerView.class.getDeclaredField("fullscreenListeners");
            field.setAccessible(true);
            return (java.util.List) field.get(playerView);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Takes no arguments; each listener is asked to leave fullscreen in list order.
     */
    public final void exitFullscreen() {
        YouTubePlayerView playerView = this.view;
        if (listeners(playerView).isEmpty()) {
            throw new IllegalStateException("To enter fullscreen you need to first register a FullscreenListener.");
        }
        Iterator it = listeners(playerView).iterator();
        while (it.hasNext()) {
            ((FullscreenListener) it.next()).onExitFullscreen();
        }
    }
}
