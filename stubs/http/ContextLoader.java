package http;

import android.content.Context;

/** Stand-in for media3-session's DataSourceBitmapLoader (live player's name); the session is not published here. */
public class ContextLoader {
    public ContextLoader(Context context) {
    }
}
