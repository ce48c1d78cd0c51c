package tv.player.util.view.jsevaluator;

import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import tv.player.util.view.jsevaluator.interfaces.CallJavaResultInterface;

/**
 * Used as a hook for JavaScript to be able to return results to the android client.
 */
@Keep
public class JavaScriptInterface {
    private final CallJavaResultInterface mCallJavaResultInterface;

    /**
     * Set up the JavaScriptInterface to initially tie it to the instantiating class.
     */
    public JavaScriptInterface(CallJavaResultInterface callJavaResultInterface) {
        mCallJavaResultInterface = callJavaResultInterface;
    }

    /**
     * Passes a result from javascript back to android.
     */
    @JavascriptInterface
    public void returnResultToJava(String javascriptResult) {
        // Called on a WebView background thread, not the main thread, so the receiver must move UI
        // work itself.
        mCallJavaResultInterface.jsCallFinished(javascriptResult);
    }
}
