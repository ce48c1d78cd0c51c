package callback;

/** Stand-in for an SDK callback-to-future adapter holder. */
public class CallbackHolder {
    public final int kind;
    public final Object owner;

    public CallbackHolder(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
