package common;

/** String join helper. */
public final class RecyclerUtil {
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
