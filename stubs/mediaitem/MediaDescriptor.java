package mediaitem;

import androidx.media3.common.MediaItem;

import media.MediaItemSource;

/** Stand-in for media3's MediaItem (single-URL player's name): keeps its local configuration and the real MediaItem. */
public class MediaDescriptor {
    public final MediaItemSpec spec;
    public final MediaItem mediaItem;

    public MediaDescriptor(String mediaId, ExtractorFactory clipping, MediaItemSpec spec, PolicyWrapper live, Defaults metadata, MediaMetadata requestMetadata) {
        this.spec = spec;
        mediaItem = MediaItemSource.build(mediaId, clipping.configuration, spec, live.configuration, metadata.metadata, requestMetadata.metadata);
    }
}
