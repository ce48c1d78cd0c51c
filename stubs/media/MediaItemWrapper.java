package media;

import android.net.Uri;

import androidx.media3.common.StreamKey;

import java.util.List;

import collect.TrackDefaults;

/** Stand-in for media3's MediaItem.LocalConfiguration: what the item plays (URI, type, DRM, stream keys, cache key, subtitles). */
public class MediaItemWrapper {
    public final Uri uri;
    public final String mimeType;
    public final DrmConfiguration drmConfiguration;
    public final List<StreamKey> streamKeys;
    public final String customCacheKey;
    public final TrackDefaults subtitleConfigurations;
    public final long imageDurationMs;

    /**
     * adsConfiguration is dropped and no field keeps it, unlike media3's LocalConfiguration, which
     * holds it.
     */
    public MediaItemWrapper(Uri uri, String mimeType, DrmConfiguration drmConfiguration, Object adsConfiguration, List streamKeys, String customCacheKey, TrackDefaults subtitleConfigurations, long imageDurationMs) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.drmConfiguration = drmConfiguration;
        this.streamKeys = streamKeys;
        this.customCacheKey = customCacheKey;
        this.subtitleConfigurations = subtitleConfigurations;
        this.imageDurationMs = imageDurationMs;
    }
}
