package futures;

/** Stand-in for WorkManager's SettableFuture: keeps the value it is set to. */
public class SettableFuture {
    public volatile Object value;

    public boolean set(Object newValue) {
        if (value != null) {
            return false;
        }
        value = newValue;
        return true;
    }
}
