package tv.player.util.view.jsevaluator.interfaces;

import androidx.annotation.Keep;

/**
 * Interface for JS evaluation callback
 */
@Keep
public interface JsCallback {

    /**
     * onResult will be called by the client to supply the result of JS functions.
     */
    void onResult(String result);

    /**
     * onError will be called by the client if there was an error running the javascript.
     */
    void onError(String errorMessage);
}
