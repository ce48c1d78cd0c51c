package mediaitem;

import android.net.Uri;

import java.util.List;

import collect.TrackDefaults;

/** Stand-in for media3's MediaItem.LocalConfiguration (local player's name). */
public class MediaItemConfig extends media.MediaItemWrapper {
    public final DrmConfig drmConfig;

    public MediaItemConfig(Uri uri, String mimeType, DrmConfig drmConfig, Object adsConfiguration, List streamKeys, String customCacheKey, TrackDefaults subtitleConfigurations, long imageDurationMs) {
        // The ads configuration is dropped, unlike media3's LocalConfiguration, which keeps it.
        super(uri, mimeType, drmConfig, adsConfiguration, streamKeys, customCacheKey, subtitleConfigurations, imageDurationMs);
        this.drmConfig = drmConfig;
    }
}
