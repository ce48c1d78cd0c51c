package mediaitem;

import androidx.media3.common.MediaItem;

/** Stand-in for media3's MediaItem.ClippingConfiguration (single-URL player's name). */
public class ExtractorFactory {
    public final MediaItem.ClippingConfiguration configuration;

    public ExtractorFactory(ExtractorBuilder builder) {
        configuration = builder.builder.build();
    }
}
