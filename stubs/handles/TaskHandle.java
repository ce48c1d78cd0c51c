package handles;

import java.util.concurrent.ScheduledFuture;

/** Stand-in for gRPC's SynchronizationContext.ScheduledHandle. */
public class TaskHandle {
    public final Object task;
    public final ScheduledFuture<?> future;

    public TaskHandle(Object task, ScheduledFuture<?> future) {
        this.task = task;
        this.future = future;
    }

    public void cancel() {
        ((rpc.ScheduledTask) task).cancelled = true;
        future.cancel(false);
    }
}
