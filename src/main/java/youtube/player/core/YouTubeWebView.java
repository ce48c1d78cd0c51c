/*
 * A WebView that owns the JsYouTubePlayer bridge and a FullscreenDispatcher, and can keep playing
 * when its window is hidden. backgroundPlaybackEnabled is read here and by PlayerStateListener,
 * which pauses playback outside fullscreen while the flag is off.
 */
package youtube.player.core;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import java.util.Collection;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import J8.Disposable;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class YouTubeWebView extends WebView {
    public final JsYouTubePlayer youtubePlayer;
    public final FullscreenDispatcher fullscreenDispatcher;
    public boolean backgroundPlaybackEnabled;
    
    public Disposable disposable;

    public YouTubeWebView(Context context, FullscreenDispatcher fullscreenDispatcher) {
        super(context, null, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        this.fullscreenDispatcher = fullscreenDispatcher;
        // The player is created with this view, so its posted calls always target this WebView.
        this.youtubePlayer = new JsYouTubePlayer(this);
    }

    @Override
    public final void destroy() {
        // Listeners and pending posted calls are cleared before the WebView is destroyed, so no
        // queued call runs against a destroyed view.
        JsYouTubePlayer jsYouTubePlayer = this.youtubePlayer;
        jsYouTubePlayer.listeners.clear();
        jsYouTubePlayer.handler.removeCallbacksAndMessages(null);
        super.destroy();
    }

    public YouTubePlayer getInstance() {
        return this.youtubePlayer;
    }

    public final YouTubePlayer getYoutubePlayer$core_release() {
        return this.youtubePlayer;
    }

    public Collection<YouTubePlayerListener> getListeners() {
        // Returns a new list copied from the set, so callers can iterate it while listeners are
        // added or removed.
        return CollectionsKt.toList(this.youtubePlayer.listeners);
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        // While background playback is on, hiding the window skips the WebView's own visibility
        // handling, and VISIBLE is always passed through.
        if (this.backgroundPlaybackEnabled && (visibility == View.GONE || visibility == View.INVISIBLE)) {
            return;
        }
        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * Setting this to true also stops PlayerStateListener from pausing playback outside
     * fullscreen.
     */
    public final void setBackgroundPlaybackEnabled$core_release(boolean z) {
        this.backgroundPlaybackEnabled = z;
    }
}
