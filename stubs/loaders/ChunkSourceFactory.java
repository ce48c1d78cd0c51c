package loaders;

import androidx.media3.datasource.DataSource;

/** Stand-in for media3's DefaultSsChunkSource.Factory (local player's name). */
public class ChunkSourceFactory extends loader.SsChunkFactory {
    public ChunkSourceFactory(DataSource.Factory dataSourceFactory) {
        super(dataSourceFactory);
    }
}
