package L8;

/** Stand-in for Kotlin's Function0 under a shrunk name: the real Function0. */
public interface Callback extends kotlin.jvm.functions.Function0<Object> {
}
