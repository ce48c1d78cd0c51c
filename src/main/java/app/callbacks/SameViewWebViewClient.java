/*
 * Keeps every link a page follows inside the same WebView by loading it there and reporting the
 * load as handled.
 */
package app.callbacks;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class SameViewWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        webView.loadUrl(str);
        return true;
    }
}
