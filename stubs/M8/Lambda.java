package M8;

/** Stand-in for Kotlin's Lambda base class: remembers its arity. */
public abstract class Lambda {
    public final int arity;

    public Lambda(int arity) {
        this.arity = arity;
    }
}
