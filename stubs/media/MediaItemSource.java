package media;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;

/** Stand-in for media3's MediaItem constructor: builds the real MediaItem from its parts. */
public final class MediaItemSource {
    private MediaItemSource() {
    }

    public static MediaItem create(String mediaId, ExtractorsFactoryAdapter clipping, MediaItemWrapper local, ExtractorsBuilder live, MediaItemDefaults metadata, MediaItemMetadata requestMetadata) {
        return build(mediaId, clipping.configuration, local, live.configuration, metadata.metadata, requestMetadata.metadata);
    }

    /**
     * A null local throws NullPointerException here, unlike media3's MediaItem, whose local
     * configuration may be null.
     */
    public static MediaItem build(String mediaId, MediaItem.ClippingConfiguration clipping, MediaItemWrapper local, MediaItem.LiveConfiguration live, MediaMetadata metadata, MediaItem.RequestMetadata requestMetadata) {
        return new MediaItem.Builder()
                .setMediaId(mediaId)
                .setClippingConfiguration(clipping)
                .setUri(local.uri)
                .setMimeType(local.mimeType)
                .setDrmConfiguration(local.drmConfiguration != null ? local.drmConfiguration.configuration : null)
                .setStreamKeys(local.streamKeys)
                .setCustomCacheKey(local.customCacheKey)
                .setSubtitleConfigurations(local.subtitleConfigurations.list)
                .setImageDurationMs(local.imageDurationMs)
                .setLiveConfiguration(live)
                .setMediaMetadata(metadata)
                .setRequestMetadata(requestMetadata)
                .build();
    }
}
