package l0;

/** Stand-in for the media3 Format as the bitmap decoder factory sees it: O is the sample MIME type. */
public final class s_2 {
    public String O;
}
