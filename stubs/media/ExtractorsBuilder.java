package media;

import androidx.media3.common.MediaItem;

/** Stand-in for media3's MediaItem.LiveConfiguration, built from its builder. */
public class ExtractorsBuilder {
    public final MediaItem.LiveConfiguration configuration;

    public ExtractorsBuilder(DataSourceProvider builder) {
        configuration = builder.builder.build();
    }
}
