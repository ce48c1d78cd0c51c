package l0;

/** Stand-in for the media3 MimeTypes helper: k tells whether a MIME type is an image type. */
public final class O_2 {
    public static boolean k(String mimeType) {
        return androidx.media3.common.MimeTypes.isImage(mimeType);
    }
}
