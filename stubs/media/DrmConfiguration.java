package media;

import android.net.Uri;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;

import java.util.UUID;

/** Stand-in for media3's MediaItem.DrmConfiguration: the real configuration for the scheme and licence URI. */
public class DrmConfiguration {
    public final MediaItem.DrmConfiguration configuration;

    public DrmConfiguration(MediaItemBuilder builder) {
        this(builder.scheme, builder.licenseUri);
    }

    protected DrmConfiguration(UUID scheme, Uri licenseUri) {
        configuration = new MediaItem.DrmConfiguration.Builder(scheme != null ? scheme : C.UUID_NIL).setLicenseUri(licenseUri).build();
    }
}
