package keys;

/** Stand-in for the Kotlin runtime's null-safe string equals(a, b, ignoreCase). */
public final class KeyUtils {
    public static boolean matchesFlag(String a, String b, Boolean ignoreCase) {
        if (a == null) return b == null;
        return Boolean.TRUE.equals(ignoreCase) ? a.equalsIgnoreCase(b) : a.equals(b);
    }
}
