package app.measurement;

/** Stand-in for the analytics SDK's background worker: flushing has nothing to do here. */
public class Worker {
    public void flushPipeline() {
    }
}
