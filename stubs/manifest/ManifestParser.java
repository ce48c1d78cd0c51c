package manifest;

import androidx.media3.datasource.DataSource;

/** Stand-in for media3's DefaultSsChunkSource.Factory (single-URL player's name). */
public class ManifestParser extends loader.SsChunkFactory {
    public ManifestParser(DataSource.Factory dataSourceFactory) {
        super(dataSourceFactory);
    }
}
