package mediaitem;

/** Stand-in for media3's MediaItem.LiveConfiguration (local player's name). */
public class ConfigHolder extends media.ExtractorsBuilder {
    public ConfigHolder(ConfigBuilder builder) {
        super(builder);
    }
}
