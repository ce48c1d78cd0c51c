package loader;

/** Stand-in for media3's DefaultDrmSessionManager (single-URL player's name). */
public class Loader extends ResourceFactory {
    public Loader(androidx.media3.exoplayer.drm.DrmSessionManager target) {
        super(target);
    }
}
