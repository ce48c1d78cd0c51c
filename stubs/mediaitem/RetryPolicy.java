package mediaitem;

/** Stand-in for media3's MediaItem.LiveConfiguration.Builder (single-URL player's name). */
public class RetryPolicy extends media.DataSourceProvider {
}
