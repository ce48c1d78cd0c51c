package common;

import android.content.Context;
import android.net.Uri;

/** Stand-in for media3's Util under the live player's name: hands on to the real one. */
public class MediaUtil {
    public static final int SDK_INT = androidx.media3.common.util.Util.SDK_INT;

    public static String getUserAgent(Context context, String applicationName) {
        return androidx.media3.common.util.Util.getUserAgent(context, applicationName);
    }

    public static int inferContentType(Uri uri) {
        return androidx.media3.common.util.Util.inferContentType(uri);
    }
}
