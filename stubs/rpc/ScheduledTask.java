package rpc;

/** Stand-in for gRPC's SynchronizationContext.ManagedRunnable: runs its task once unless cancelled. */
public class ScheduledTask implements Runnable {
    public final Runnable task;
    public boolean cancelled;
    public boolean ran;

    public ScheduledTask(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (!cancelled && !ran) {
            ran = true;
            task.run();
        }
    }
}
