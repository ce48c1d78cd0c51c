package tv.player.util.view.jsevaluator.interfaces;

import androidx.annotation.Keep;

/**
 * Lets callers post tasks without holding an android Handler directly.
 */
@Keep
public interface HandlerWrapperInterface {
    /**
     * Posts a task to be run.
     *
     * @param task to be run.
     */
    void post(Runnable task);
}
