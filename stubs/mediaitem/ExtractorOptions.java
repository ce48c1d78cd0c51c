package mediaitem;

/** Stand-in for media3's MediaItem.ClippingConfiguration.Builder (local player's name). */
public class ExtractorOptions extends media.DataSpecBuilder {
}
