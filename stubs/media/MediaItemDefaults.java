package media;

import androidx.media3.common.MediaMetadata;

/** Stand-in for media3's MediaMetadata.EMPTY. */
public class MediaItemDefaults {
    /**
     * A holder whose metadata field carries media3's MediaMetadata.EMPTY; media3's EMPTY is the
     * metadata itself.
     */
    public static final MediaItemDefaults EMPTY = new MediaItemDefaults();

    public final MediaMetadata metadata = MediaMetadata.EMPTY;
}
