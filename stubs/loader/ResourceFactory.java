package loader;

import drm.DrmSessionAccessor;

/** Stand-in for media3's DrmSessionManager (single-URL player's name). */
public class ResourceFactory extends DrmSessionAccessor {
    public static final ResourceFactory NONE = new ResourceFactory(androidx.media3.exoplayer.drm.DrmSessionManager.DRM_UNSUPPORTED);

    public ResourceFactory(androidx.media3.exoplayer.drm.DrmSessionManager target) {
        super(target);
    }
}
