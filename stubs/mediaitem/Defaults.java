package mediaitem;

/** Stand-in for media3's MediaMetadata.EMPTY (single-URL player's name). */
public class Defaults extends media.MediaItemDefaults {
    public static final Defaults DEFAULT = new Defaults();
}
