package media;

import androidx.media3.common.MediaItem;

/** Stand-in for media3's MediaItem.ClippingConfiguration, built from its builder. */
public class ExtractorsFactoryAdapter {
    public final MediaItem.ClippingConfiguration configuration;

    public ExtractorsFactoryAdapter(DataSpecBuilder builder) {
        configuration = builder.builder.build();
    }
}
