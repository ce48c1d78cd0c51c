package media;

import androidx.media3.common.MediaItem;

/** Stand-in for media3's MediaItem.LiveConfiguration.Builder (defaults). */
public class DataSourceProvider {
    public final MediaItem.LiveConfiguration.Builder builder = new MediaItem.LiveConfiguration.Builder();
}
