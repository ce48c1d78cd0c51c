package mediaitem;

import android.net.Uri;

import java.util.UUID;

/** Stand-in for media3's MediaItem.DrmConfiguration.Builder as the local and single-URL players read it (no DRM here). */
public class DrmBuilder {
    public Uri licenseUri;
    public UUID drmConfig;
    public UUID uuid;
}
