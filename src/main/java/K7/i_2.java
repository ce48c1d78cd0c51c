package K7;

import youtube.player.core.JsYouTubePlayer;
import youtube.player.core.YouTubeWebView;

/** Trailer web player: a is its web view; a(view, fn, args) calls a player JS function in it. */
public final class i_2 implements G7.a_2 {
    public final YouTubeWebView a;

    public i_2(YouTubeWebView webView) {
        this.a = webView;
    }

    public void a(YouTubeWebView view, String function, Object[] args) {
        new JsYouTubePlayer(view).callFunction(view, function, args);
    }
}
