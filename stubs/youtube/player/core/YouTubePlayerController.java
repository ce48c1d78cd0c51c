package youtube.player.core;

import J7.PlaybackState;

import java.util.ArrayList;
import java.util.Collection;

/** Stand-in for the YouTube player library's LegacyYouTubePlayerView state: readiness, pending callbacks, resume state. */
public class YouTubePlayerController {
    public boolean youTubePlayerReady;
    public Object readyCallback;
    public final PlaybackState playbackState = new PlaybackState();
    public final Collection<Object> pendingCues = new ArrayList<>();
    public boolean fullscreen;
    public YouTubeWebView webView;

    /**
     * Gives null until webView is assigned, while the library view creates its web view when it is
     * built.
     */
    public YouTubeWebView getWebViewYouTubePlayer$core_release() {
        return webView;
    }

    public void setYouTubePlayerReady$core_release(boolean ready) {
        youTubePlayerReady = ready;
    }
}
