package manifest;

/** Stand-in for media3-session's CacheBitmapLoader (single-URL player's name); the session is not published here. */
public class ProviderHolder {
    public ProviderHolder(datasource.HttpFactory loader) {
    }
}
