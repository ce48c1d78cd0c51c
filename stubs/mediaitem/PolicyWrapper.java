package mediaitem;

/** Stand-in for media3's MediaItem.LiveConfiguration (single-URL player's name). */
public class PolicyWrapper extends media.ExtractorsBuilder {
    public PolicyWrapper(RetryPolicy builder) {
        super(builder);
    }
}
