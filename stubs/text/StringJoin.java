package text;

/** Stand-in for compiler string-concatenation helpers. */
public final class StringJoin {
    public static String withLong(String prefix, long value) {
        return prefix + value;
    }

    public static String withInt(int value, String prefix) {
        return prefix + value;
    }
}
