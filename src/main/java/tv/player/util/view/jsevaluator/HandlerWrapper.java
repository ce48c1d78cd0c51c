package tv.player.util.view.jsevaluator;

import android.os.Handler;

import androidx.annotation.Keep;

import tv.player.util.view.jsevaluator.interfaces.HandlerWrapperInterface;

/**
 * Used to post tasks to the message queue of the thread that created it.
 */
@Keep
public class HandlerWrapper implements HandlerWrapperInterface {
    /**
     * Binds to the creating thread's Looper; constructing it on a thread without one throws.
     */
    private final Handler mHandler = new Handler();

    @Override
    public void post(Runnable task) {
        mHandler.post(task);
    }
}
