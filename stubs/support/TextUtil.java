package support;

/** Stand-in for Glide's Util hex table, read only to initialise the class. */
public final class TextUtil {
    public static final char[] chars = "0123456789abcdef".toCharArray();
}
