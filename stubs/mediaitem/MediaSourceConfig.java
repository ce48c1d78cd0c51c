package mediaitem;

import androidx.media3.common.MediaItem;

import media.MediaItemSource;

/** Stand-in for media3's MediaItem (local player's name): keeps its local configuration and the real MediaItem. */
public class MediaSourceConfig {
    public final MediaItemConfig localConfig;
    public final MediaItem mediaItem;

    public MediaSourceConfig(String mediaId, ExtractorBuilder clipping, MediaItemConfig localConfig, ConfigHolder live, MediaDefaults metadata, ExtraConfig requestMetadata) {
        this.localConfig = localConfig;
        mediaItem = MediaItemSource.build(mediaId, clipping.builder.build(), localConfig, live.configuration, metadata.metadata, requestMetadata.metadata);
    }
}
