package media;

/** Stand-in for media3's MediaItem (type only). */
public class MediaItem {
}
