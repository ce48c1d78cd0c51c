package loaders;

/** Stand-in for media3-session's CacheBitmapLoader (local player's name); the session is not published here. */
public class ImageLoader {
    public ImageLoader(upstream.SourceFactory loader) {
    }
}
