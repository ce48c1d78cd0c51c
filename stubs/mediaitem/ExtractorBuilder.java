package mediaitem;

import androidx.media3.common.MediaItem;

/** Stand-in for media3's MediaItem.ClippingConfiguration.Builder, or the configuration built from one (local player). */
public class ExtractorBuilder {
    public final MediaItem.ClippingConfiguration.Builder builder;

    public ExtractorBuilder() {
        builder = new MediaItem.ClippingConfiguration.Builder();
    }

    public ExtractorBuilder(ExtractorOptions options) {
        builder = options.builder;
    }
}
