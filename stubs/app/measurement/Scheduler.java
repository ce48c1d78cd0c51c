package app.measurement;

/** Stand-in for the analytics SDK's scheduler: nothing is queued, so flushing does nothing. */
public class Scheduler {
    public void flush() {
    }
}
