package textutil;

/** Stand-in for the ads SDK string helper: joins three parts. */
public final class UrlUtils {
    public static String join(String a, String b, String c) {
        return a + b + c;
    }
}
