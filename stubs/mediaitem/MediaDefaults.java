package mediaitem;

/** Stand-in for media3's MediaMetadata.EMPTY (local player's name). */
public class MediaDefaults extends media.MediaItemDefaults {
    public static final MediaDefaults defaultValue = new MediaDefaults();
}
