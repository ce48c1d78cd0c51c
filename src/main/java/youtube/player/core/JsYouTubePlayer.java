/*
 * Implements YouTubePlayer by turning each call into a JavaScript function name plus argument
 * strings, then posting a JsCall for the WebView to the main-thread handler. Calls therefore run
 * later, in the order they were made. Listeners are kept in an insertion-ordered set, so adding
 * the same one twice has no effect.
 */
package youtube.player.core;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import C5.JsCall;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;

public final class JsYouTubePlayer implements YouTubePlayer {
    public final Handler handler;
    public final LinkedHashSet listeners;
    public final YouTubeWebView webView;

    public JsYouTubePlayer(YouTubeWebView youTubeWebView) {
        this.webView = youTubeWebView;
        // Bound to the main looper, so calls made from any thread reach the WebView on the UI
        // thread, as WebView requires.
        this.handler = new Handler(Looper.getMainLooper());
        this.listeners = new LinkedHashSet();
    }

    /**
     * String arguments are wrapped in single quotes and all others are passed through toString.
     * For example, loadVideo("abc", 12.5f) becomes the arguments 'abc' and 12.5. Arguments must be
     * non-null, since toString is called on them.
     */
    public final void callFunction(YouTubeWebView youTubeWebView, String str, Object... objArr) {
        ArrayList arrayList = new ArrayList(objArr.length);
        for (Object obj : objArr) {
            arrayList.add(obj instanceof String ? "'" + obj + "'" : obj.toString());
        }
        // Pending posts are dropped by YouTubeWebView.destroy, which clears this handler.
        this.handler.post(new JsCall(youTubeWebView, str, arrayList, 4));
    }
    @Override public void loadVideo(String videoId, float startSeconds) { callFunction(webView, "loadVideo", videoId, startSeconds); }
    @Override public void cueVideo(String videoId, float startSeconds) { callFunction(webView, "cueVideo", videoId, startSeconds); }
    @Override public void play() { callFunction(webView, "playVideo"); }
    @Override public void pause() { callFunction(webView, "pauseVideo"); }
    @Override public void nextVideo() { callFunction(webView, "nextVideo"); }
    @Override public void previousVideo() { callFunction(webView, "previousVideo"); }
    @Override public void playVideoAt(int index) { callFunction(webView, "playVideoAt", index); }
    @Override public void setLoop(boolean loop) { callFunction(webView, "setLoop", loop); }
    @Override public void setShuffle(boolean shuffle) { callFunction(webView, "setShuffle", shuffle); }
    @Override public void mute() { callFunction(webView, "mute"); }
    @Override public void unMute() { callFunction(webView, "unMute"); }
    @Override public void setVolume(int volume) { callFunction(webView, "setVolume", volume); }
    @Override public void seekTo(float time) { callFunction(webView, "seekTo", time); }
    /**
     * The rate is sent as a string, so it arrives quoted.
     */
    @Override public void setPlaybackRate(PlayerConstants.PlaybackRate rate) { callFunction(webView, "setPlaybackRate", rate.toString()); }
    @Override public void toggleFullscreen() { callFunction(webView, "toggleFullscreen"); }
    /**
     * Returns false if the listener is already registered.
     */
    @Override public boolean addListener(YouTubePlayerListener listener) { return listeners.add(listener); }
    @Override public boolean removeListener(YouTubePlayerListener listener) { return listeners.remove(listener); }
}
