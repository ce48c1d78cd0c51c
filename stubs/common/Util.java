package common;

import android.content.Context;

/** Stand-in for media3's Util under the local and single-URL players' names: hands on to the real one. */
public class Util extends MediaUtil {
    public static String buildFactory(Context context, String applicationName) {
        return getUserAgent(context, applicationName);
    }
}
