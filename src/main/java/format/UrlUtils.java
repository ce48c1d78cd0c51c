package format;

/** Text joining helper of the players' overlays. */
public final class UrlUtils {
    private UrlUtils() {
    }

    /** The number followed by the suffix, e.g. join(7, " ") gives "7 ". */
    public static String join(int value, String suffix) {
        return value + suffix;
    }

    public static String concat(int value, String suffix) {
        return join(value, suffix);
    }
}
