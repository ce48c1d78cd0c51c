package concurrent;

/** Stand-in for the Play services task counter: counts down to complete() or fail(). */
public class CountdownLatch {
    public final Object lock = new Object();
    public boolean cancelled;
    public long count;

    public void fail(Exception e) {
    }

    public void complete() {
    }
}
