package media;

import android.net.Uri;

import java.util.UUID;

/** Stand-in for media3's MediaItem.DrmConfiguration.Builder as the live player reads it: scheme and licence URI (none here). */
public class MediaItemBuilder {
    public Uri licenseUri;
    public UUID scheme;
}
