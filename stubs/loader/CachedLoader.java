package loader;

/** Stand-in for media3-session's CacheBitmapLoader (live player's name); the session is not published here. */
public class CachedLoader {
    public CachedLoader(http.ContextLoader loader) {
    }
}
