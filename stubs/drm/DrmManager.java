package drm;

/** Stand-in for media3's DefaultDrmSessionManager as made for an item's DRM configuration. */
public class DrmManager extends DrmSessionManager {
    public DrmManager(androidx.media3.exoplayer.drm.DrmSessionManager target) {
        super(target);
    }
}
