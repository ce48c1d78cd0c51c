package common;

import android.content.Context;
import android.net.Uri;

/** Stand-in for media3's Util under the local and single-URL players' names: hands on to the real one. */
public class Util extends MediaUtil {
    public static String buildFactory(Context context, String applicationName) {
        return getUserAgent(context, applicationName);
    }

    public static boolean isLocalFileUri(Uri uri) {
        return androidx.media3.common.util.Util.isLocalFileUri(uri);
    }
}
