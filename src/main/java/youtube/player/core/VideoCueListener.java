/*
 * Registered on the player, it starts one video when the player becomes ready and then unregisters
 * itself. The video is loaded and played only if the view can play and autoPlay was requested;
 * otherwise it is just cued, in both cases at 0 seconds.
 */
package youtube.player.core;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import kotlin.jvm.internal.Intrinsics;

public final class VideoCueListener extends AbstractYouTubePlayerListener {
    public final String videoId;
    public final YouTubePlayerView playerView;
    public final boolean autoPlay;

    public VideoCueListener(String str, YouTubePlayerView youTubePlayerView, boolean z) {
        this.videoId = str;
        this.playerView = youTubePlayerView;
        this.autoPlay = z;
    }

    /** The legacy player view inside the library view (a private field of the library). */
    private static com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.LegacyYouTubePlayerView legacyView(YouTubePlayerView playerView) {
        // Looks up the field by name on every ready event. If the library has no such field, the
        // error becomes IllegalStateException.
        try {
            java.lang.reflect.Field field = YouTubePlayerView.class.getDeclaredField("legacyTubePlayerView");
            field.setAccessible(true);
            return (com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.LegacyYouTubePlayerView) field.get(playerView);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final void onReady(YouTubePlayer youTubePlayer) {
        Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
        String str = this.videoId;
        if (str != null) {
            // Autoplay needs both the view's can-play flag and the autoPlay argument. The video
            // starts at 0 seconds.
            if (legacyView(this.playerView).getCanPlay$core_release() && this.autoPlay) youTubePlayer.loadVideo(str, 0.0f);
            else youTubePlayer.cueVideo(str, 0.0f);
        }
        ((JsYouTubePlayer) youTubePlayer).listeners.remove(this);
    }
}
