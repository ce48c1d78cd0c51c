package source;

import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

/** Stand-in for media3's ProgressiveMediaSource under the single-URL player's name. */
public class MovieUiController extends ProgressiveSource {
    /**
     * Builds a real ProgressiveMediaSource and wraps it, rather than being one.
     */
    public MovieUiController(mediaitem.MediaDescriptor item, DataSource.Factory dataSourceFactory, handlers.ClickAction extractors, DrmSessionManager drm, LoadErrorHandlingPolicy policy, int intervalBytes) {
        super(create(item.mediaItem, dataSourceFactory, extractors.extractorsFactory, drm, policy, intervalBytes));
    }
}
