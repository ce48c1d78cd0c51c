package session;

import android.content.Context;
import android.os.Bundle;

import androidx.media3.common.Player;

/** Stand-in for media3-session's MediaSession (media3-session is not served): no session is published; release does nothing. */
public class MediaSessionHelper {
    public MediaSessionHelper(Context context, Player player) {
    }

    public MediaSessionHelper(Context context, Player player, Object customLayout, Object callback, Bundle sessionExtras, Bundle tokenExtras, Object bitmapLoader) {
        this(context, player);
    }

    public void release() {
    }
}
