package C5;

import android.webkit.WebView;

import java.util.List;

/** Stand-in for the YouTube player library's posted JavaScript call: runs fn(args) in the page. */
public final class JsCall implements Runnable {
    public final WebView webView;
    public final String function;
    public final List<String> args;

    public JsCall(WebView webView, String function, List<String> args, int kind) {
        this.webView = webView;
        this.function = function;
        this.args = args;
    }

    @Override
    public void run() {
        webView.loadUrl("javascript:" + function + "(" + String.join(",", args) + ")");
    }
}
