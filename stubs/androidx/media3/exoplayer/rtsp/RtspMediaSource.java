package androidx.media3.exoplayer.rtsp;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

/**
 * Stand-in for media3-rtsp's RtspMediaSource (media3-rtsp is not served): its Factory builds a
 * progressive media source for the rtsp item, so the players go on (rtsp streams will not play).
 */
public final class RtspMediaSource {
    private RtspMediaSource() {
    }

    /** Builds the media source for an rtsp item. */
    public static final class Factory {
        public MediaSource createMediaSource(MediaItem mediaItem) {
            return new ProgressiveMediaSource.Factory(new DefaultHttpDataSource.Factory()).createMediaSource(mediaItem);
        }
    }
}
