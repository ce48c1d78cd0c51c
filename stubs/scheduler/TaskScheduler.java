package scheduler;

/** Stand-in for a library task scheduler: the executor its tasks run on. */
public class TaskScheduler {
    public Object executor = new executor.TaskExecutor();
}
