package media;

import androidx.media3.common.MediaItem;

/** Stand-in for media3's MediaItem.ClippingConfiguration.Builder (no clipping). */
public class DataSpecBuilder {
    public final MediaItem.ClippingConfiguration.Builder builder = new MediaItem.ClippingConfiguration.Builder();
}
