package concurrent;

/** Stand-in for the Play services task counter: counts down to complete() or fail(). */
public class CountdownLatch {
    public final Object lock = new Object();
    public boolean cancelled;
    public long count;
    public Exception failure;
    public boolean completed;

    public void fail(Exception e) {
        failure = e;
    }

    public void complete() {
        completed = true;
    }
}
