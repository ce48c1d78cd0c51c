package M8;

/** Stand-in for Kotlin's Lambda base class under a shrunk name: the real Lambda. */
public abstract class Lambda extends kotlin.jvm.internal.Lambda<Object> {
    public Lambda(int arity) {
        super(arity);
    }
}
