package checks;

/** Stand-in for the SDK's precondition helper: throws on null. */
public class Checks {
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
