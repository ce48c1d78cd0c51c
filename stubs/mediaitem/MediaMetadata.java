package mediaitem;

/** Stand-in for media3's MediaItem.RequestMetadata.EMPTY (single-URL player's name). */
public class MediaMetadata extends media.MediaItemMetadata {
    public static final MediaMetadata EMPTY = new MediaMetadata();
}
