package drm;

/** Stand-in for media3's DrmSessionManager (local player's name). */
public class DrmSessionManager extends DrmSessionAccessor {
    public static final DrmSessionManager DRM_UNSUPPORTED = new DrmSessionManager(androidx.media3.exoplayer.drm.DrmSessionManager.DRM_UNSUPPORTED);

    public DrmSessionManager(androidx.media3.exoplayer.drm.DrmSessionManager target) {
        super(target);
    }
}
