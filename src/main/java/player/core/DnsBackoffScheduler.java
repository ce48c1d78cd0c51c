/*
 * Schedules a delayed DNS re-resolution task on a serial executor and keeps at most one such task
 * pending. Each delay comes from a backoff source obtained on first use. scheduleBackoff must be
 * called from inside the executor's context: it asserts that, then reads and replaces the pending
 * handle without any other locking.
 */
package player.core;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class DnsBackoffScheduler {
    public static final Logger logger;
    public Clock timeProvider;
    public handles.TaskHandle scheduledResolution;
    public final ResolveListener resolveListener;
    public final rpc.SerialExecutor scheduler;

    public final void scheduleBackoff(final tasks.PostedRunnable task) {
        this.scheduler.assertInContext();
        // The backoff policy is fetched on first use and kept for later calls.
        if (this.timeProvider == null) {
            this.timeProvider = TimeSource.getClock();
        }
        // A null handle means nothing was scheduled yet. A handle whose task was cancelled or has
        // already run counts as free, so a new task is scheduled.
        final handles.TaskHandle pending = this.scheduledResolution;
        if (pending != null) {
            final rpc.ScheduledTask scheduledTask = (rpc.ScheduledTask) pending.task;
            // A resolution is still pending.
            if (!scheduledTask.cancelled && !scheduledTask.ran) {
                return;
            }
        }
        // The delay is the backoff policy's next one, not a clock reading.
        final long delayNanos = this.timeProvider.nextBackoffNanos();
        final TimeUnit nanoseconds = TimeUnit.NANOSECONDS;
        final ResolveListener resolveListener = this.resolveListener;
        // The new handle replaces the old one and is what the next call checks.
        this.scheduledResolution = this.scheduler.schedule(task, delayNanos, nanoseconds, resolveListener);
        DnsBackoffScheduler.logger.log(Level.FINE, "Scheduling DNS resolution backoff for {0}ns", delayNanos);
    }

    static {
        logger = Logger.getLogger(DnsBackoffScheduler.class.getName());
    }

    public DnsBackoffScheduler(final TimeSource timeSource, final ResolveListener resolveListener, final rpc.SerialExecutor scheduler) {
        this.resolveListener = resolveListener;
        this.scheduler = scheduler;
    }
}
