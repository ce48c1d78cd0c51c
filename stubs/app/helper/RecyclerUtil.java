package app.helper;

/** Stand-in for the Kotlin runtime's null-safe string equals(a, b, ignoreCase) under a shrunk name: calls the real one. */
public final class RecyclerUtil {
    public static boolean matches(String a, String b, Boolean ignoreCase) {
        return kotlin.text.StringsKt.equals(a, b, Boolean.TRUE.equals(ignoreCase));
    }
}
