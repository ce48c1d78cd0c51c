package datasource;

import android.content.Context;

/** Stand-in for media3-session's DataSourceBitmapLoader (single-URL player's name); the session is not published here. */
public class HttpFactory {
    public HttpFactory(Context context) {
    }
}
