package lang;

/** Stand-in for Kotlin's Intrinsics: null checks on parameters. */
public final class KotlinIntrinsics {
    public static void checkParameterNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
