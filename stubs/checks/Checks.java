package checks;

/** Stand-in for the SDK's precondition helper under a shrunk name: Guava's checkNotNull. */
public class Checks {
    public static <T> T checkNotNull(T value) {
        return com.google.common.base.Preconditions.checkNotNull(value);
    }
}
