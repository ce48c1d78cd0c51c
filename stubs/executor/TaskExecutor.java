package executor;

/** Stand-in for a library serial executor: runs each task at once. */
public class TaskExecutor {
    public void execute(Runnable task) {
        task.run();
    }
}
