package source;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.source.WrappingMediaSource;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.extractor.ExtractorsFactory;

/** Stand-in for media3's ProgressiveMediaSource as its factory builds it: wraps a real one made from the same parts. */
public class ProgressiveSource extends WrappingMediaSource {
    /**
     * Unlike media3's class, this is a WrappingMediaSource, so it is not itself a
     * ProgressiveMediaSource; the real one inside is built from the same item, factories, DRM
     * manager, policy and interval.
     */
    public ProgressiveSource(MediaItem item, DataSource.Factory dataSourceFactory, support.ExtractorSupplier extractors, DrmSessionManager drm, LoadErrorHandlingPolicy policy, int intervalBytes) {
        super(create(item, dataSourceFactory, extractors.extractorsFactory, drm, policy, intervalBytes));
    }

    public ProgressiveSource(mediaitem.MediaSourceConfig item, DataSource.Factory dataSourceFactory, callbacks.ClickAction extractors, DrmSessionManager drm, LoadErrorHandlingPolicy policy, int intervalBytes) {
        super(create(item.mediaItem, dataSourceFactory, extractors.extractorsFactory, drm, policy, intervalBytes));
    }

    protected ProgressiveSource(ProgressiveMediaSource source) {
        super(source);
    }

    public static ProgressiveMediaSource create(MediaItem item, DataSource.Factory dataSourceFactory, ExtractorsFactory extractors, DrmSessionManager drm, LoadErrorHandlingPolicy policy, int intervalBytes) {
        return new ProgressiveMediaSource.Factory(dataSourceFactory, extractors)
                .setDrmSessionManagerProvider(mediaItem -> drm)
                .setLoadErrorHandlingPolicy(policy)
                .setContinueLoadingCheckIntervalBytes(intervalBytes)
                .createMediaSource(item);
    }
}
