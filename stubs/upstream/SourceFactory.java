package upstream;

import android.content.Context;

/** Stand-in for media3-session's DataSourceBitmapLoader (local player's name); the session is not published here. */
public class SourceFactory {
    public SourceFactory(Context context) {
    }
}
