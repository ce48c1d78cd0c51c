package app.measurement;

/** Stand-in for the analytics SDK's task executor: submitted tasks are dropped here. */
public class DataFetcher {
    public void submit(Runnable task) {
    }
}
