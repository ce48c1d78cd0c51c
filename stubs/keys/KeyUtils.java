package keys;

/** Stand-in for the Kotlin runtime's null-safe string equals(a, b, ignoreCase) under a shrunk name: calls the real one. */
public final class KeyUtils {
    public static boolean matchesFlag(String a, String b, Boolean ignoreCase) {
        return kotlin.text.StringsKt.equals(a, b, Boolean.TRUE.equals(ignoreCase));
    }
}
