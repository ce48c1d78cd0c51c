package mediaitem;

/** Stand-in for media3's MediaItem.RequestMetadata.EMPTY (local player's name). */
public class ExtraConfig extends media.MediaItemMetadata {
    public static final ExtraConfig DEFAULT = new ExtraConfig();
}
