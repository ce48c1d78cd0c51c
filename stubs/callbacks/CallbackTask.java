/*
 * Sets the worker's future to the delegate's result, or to a failure result if get throws.
 */
package callbacks;

import com.google.common.util.concurrent.ListenableFuture;

import workers.ConstraintTrackingWorker;

/** Stand-in for WorkManager's delegate-finished lambda: hands the delegate's result to the worker's future. */
public class CallbackTask implements Runnable {
    private final ConstraintTrackingWorker worker;
    private final ListenableFuture result;

    public CallbackTask(ConstraintTrackingWorker worker, int kind, ListenableFuture result) {
        this.worker = worker;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            worker.future.set(result.get());
        } catch (Exception e) {
            worker.future.set(new work.ResultFailure());
        }
    }
}
