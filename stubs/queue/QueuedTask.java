package queue;

import scheduler.TaskScheduler;

/** Stand-in for a library scheduler's queued step: does nothing here. */
public class QueuedTask implements Runnable {
    public QueuedTask(int kind, TaskScheduler scheduler) {
    }

    @Override
    public void run() {
    }
}
