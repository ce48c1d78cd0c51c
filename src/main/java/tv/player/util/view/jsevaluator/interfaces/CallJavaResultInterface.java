package tv.player.util.view.jsevaluator.interfaces;

import androidx.annotation.Keep;

/**
 * Receives results that JavaScriptInterface forwards from JavaScript.
 */
@Keep
public interface CallJavaResultInterface {
        /**
         * Receives the result returned from JS.
         */
        void jsCallFinished(final String javascriptResult);
}
