package tv.player.util.view.jsevaluator.interfaces;

import android.webkit.WebView;

import androidx.annotation.Keep;

/**
 * Interface for the evaluating javascript from android.
 */
@Keep
public interface JsEvaluatorInterface {
    /**
     * Evaluates JavaScript in the WebView.
     *
     * @param functionName function to call (including arguments such as method(1, true)).
     */
    void evaluate(final String functionName);

    /**
     * Same as the single-argument form, but the outcome is reported to callback through onResult
     * or onError.
     */
    void evaluate(final String functionName, final JsCallback callback);

    /**
     * Explicitly call a js function by name and pass parameters along.
     *
     * @param callback to handle async response from js.
     * @param functionName to name of the method to call.
     * @param params to pass to the function.
     */
    void callFunction(final String id, final JsCallback callback, final String functionName, final Object... params);

    /**
     * Return the underlying WebView implementation.
     */
    WebView getWebView();

    /**
     * Method to destroy the WebView when necessary.
     */
    void destroy();
}
