package dash;

import androidx.media3.datasource.DataSource;

/** Stand-in for media3's DefaultDashChunkSource.Factory (single-URL player's name). */
public class DashParser extends DashChunkFactory {
    public DashParser(DataSource.Factory dataSourceFactory) {
        super(dataSourceFactory);
    }
}
