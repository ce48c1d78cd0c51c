package util;

/** String helpers. */
public final class UrlUtils {
    /** The text followed by the number. */
    public static String concat(int value, String text) {
        return text + value;
    }
}
