package future;

/** Stand-in for an SDK result future: completes with null at once. */
public class ResultFuture {
    public Object get() {
        return null;
    }
}
