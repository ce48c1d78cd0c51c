package M2;

/** Stand-in for the Glide util: a holds the hex digits. */
public final class o_2 {
    public static final char[] a = "0123456789abcdef".toCharArray();
}
