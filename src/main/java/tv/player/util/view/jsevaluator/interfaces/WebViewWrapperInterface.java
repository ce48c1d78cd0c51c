package tv.player.util.view.jsevaluator.interfaces;

import android.webkit.WebView;

import androidx.annotation.Keep;

/**
 * Interface for creating a Webview wrapper for specialized Webview behaviour.
 */
@Keep
public interface WebViewWrapperInterface {
    /**
     * Returns the wrapped WebView.
     */
    WebView getWebView();

    /**
     * load a javascript script for use in the WebView.
     */
    void loadJavaScript(final String javascript);

    /**
     * Method to destroy the WebView when necessary.
     */
    void destroy();
}
