package pending;

/** Stand-in for a library pending-task lambda: does nothing here. */
public class PendingTask {
    public static void runTask(PendingTask task) {
    }
}
