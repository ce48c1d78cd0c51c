package mediaitem;

/** Stand-in for media3's MediaItem.DrmConfiguration (local and single-URL players' name). */
public class DrmConfig extends media.DrmConfiguration {
    public DrmConfig(DrmBuilder builder) {
        super(builder.drmConfig != null ? builder.drmConfig : builder.uuid, builder.licenseUri);
    }
}
