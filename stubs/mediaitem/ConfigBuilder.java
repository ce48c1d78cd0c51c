package mediaitem;

/** Stand-in for media3's MediaItem.LiveConfiguration.Builder (local player's name). */
public class ConfigBuilder extends media.DataSourceProvider {
}
