package callback;

/** Stand-in for an SDK callback-to-future adapter holder. */
public class CallbackHolder {
    public CallbackHolder(int kind, Object owner) {
    }
}
