package youtube.player.core;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import C5.JsCall;
import G7.YouTubePlayer;

/**
 * Sends player commands to the page as JavaScript calls. Registered listeners are kept in
 * insertion order with no duplicates.
 */
public final class JsYouTubePlayer implements YouTubePlayer {
    public final Handler handler;
    public final LinkedHashSet listeners;
    public final YouTubeWebView webView;

    public JsYouTubePlayer(YouTubeWebView youTubeWebView) {
        this.webView = youTubeWebView;
        // WebView calls must run on the main thread, so every call is posted through a main-looper
        // handler, even when made from the main thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.listeners = new LinkedHashSet();
    }

    public final void callFunction(YouTubeWebView youTubeWebView, String str, Object... objArr) {
        ArrayList arrayList = new ArrayList(objArr.length);
        for (Object obj : objArr) {
            // Strings are wrapped in single quotes and other values use toString. For example
            // ("abc", 5.0f) becomes 'abc' and 5.0. Every argument must be non-null.
            arrayList.add(obj instanceof String ? "'" + obj + "'" : obj.toString());
        }
        this.handler.post(new JsCall(youTubeWebView, str, arrayList, 4));
    }
}
