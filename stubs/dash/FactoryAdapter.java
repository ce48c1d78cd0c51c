package dash;

import androidx.media3.datasource.DataSource;

/** Stand-in for media3's DefaultDashChunkSource.Factory (local player's name). */
public class FactoryAdapter extends DashChunkFactory {
    public FactoryAdapter(DataSource.Factory dataSourceFactory) {
        super(dataSourceFactory);
    }
}
