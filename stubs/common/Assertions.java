package common;

/** Stand-in for media3's Assertions: hands on to the real one. */
public final class Assertions {
    private Assertions() {
    }

    public static void checkState(boolean expression) {
        androidx.media3.common.util.Assertions.checkState(expression);
    }
}
