package L8;

/** Stand-in for Kotlin's Function0: a no-argument callback. */
public interface Callback {
    Object invoke();
}
