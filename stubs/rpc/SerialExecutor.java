package rpc;

import java.util.concurrent.TimeUnit;

/** Stand-in for gRPC's SynchronizationContext: schedules a task on the given executor. */
public class SerialExecutor {
    public void assertInContext() {
    }

    public handles.TaskHandle schedule(tasks.PostedRunnable task, long delay, TimeUnit unit, player.core.ResolveListener executor) {
        ScheduledTask scheduled = new ScheduledTask(task);
        return new handles.TaskHandle(scheduled, executor.schedule(scheduled, delay, unit));
    }
}
