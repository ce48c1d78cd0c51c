package app.measurement;

/** Stand-in for the analytics SDK's delayed task timer: scheduling does nothing here. */
public class TaskTimer {
    public void schedule(long delayMs) {
    }
}
