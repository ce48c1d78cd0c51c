package media;

import androidx.media3.common.MediaItem;

/** Stand-in for media3's MediaItem.RequestMetadata.EMPTY. */
public class MediaItemMetadata {
    /**
     * A holder whose metadata field carries media3's RequestMetadata.EMPTY; media3's EMPTY is the
     * request metadata itself.
     */
    public static final MediaItemMetadata EMPTY = new MediaItemMetadata();

    public final MediaItem.RequestMetadata metadata = MediaItem.RequestMetadata.EMPTY;
}
