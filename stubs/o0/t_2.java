package o0;

/** Stand-in for the media3 Util: a is the device SDK level. */
public final class t_2 {
    public static final int a = android.os.Build.VERSION.SDK_INT;
}
