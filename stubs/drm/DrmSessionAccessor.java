package drm;

import android.os.Looper;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;

/** Stand-in for media3's DrmSessionManager under the player screens' names: hands every call to a real one. */
public class DrmSessionAccessor implements androidx.media3.exoplayer.drm.DrmSessionManager {
    public static final DrmSessionAccessor UNSUPPORTED = new DrmSessionAccessor(androidx.media3.exoplayer.drm.DrmSessionManager.DRM_UNSUPPORTED);

    public final androidx.media3.exoplayer.drm.DrmSessionManager target;

    public DrmSessionAccessor(androidx.media3.exoplayer.drm.DrmSessionManager target) {
        this.target = target;
    }

    @Override
    public void prepare() {
        target.prepare();
    }

    @Override
    public void release() {
        target.release();
    }

    @Override
    public void setPlayer(Looper playbackLooper, PlayerId playerId) {
        target.setPlayer(playbackLooper, playerId);
    }

    @Override
    public DrmSessionReference preacquireSession(DrmSessionEventListener.EventDispatcher eventDispatcher, Format format) {
        return target.preacquireSession(eventDispatcher, format);
    }

    @Override
    public DrmSession acquireSession(DrmSessionEventListener.EventDispatcher eventDispatcher, Format format) {
        return target.acquireSession(eventDispatcher, format);
    }

    @Override
    public int getCryptoType(Format format) {
        return target.getCryptoType(format);
    }
}
