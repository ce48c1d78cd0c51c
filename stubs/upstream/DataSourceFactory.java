package upstream;

import android.content.Context;
import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;

import bandwidth.BandwidthTracker;
import drm.DrmManager;
import drm.DrmSessionAccessor;
import http.PlayerConfig;

/** Stand-in for media3's DefaultDataSourceFactory (a real DefaultDataSource.Factory) and, made bare, its DRM session manager provider. */
public class DataSourceFactory implements DataSource.Factory {
    private final DataSource.Factory factory;

    public DataSourceFactory(Context context, BandwidthTracker listener, PlayerConfig config) {
        this(context, listener, config.toFactory());
    }

    /**
     * In the bare form the factory stays null, so createDataSource throws NullPointerException and
     * only the DRM methods work.
     */
    public DataSourceFactory() {
        factory = null;
    }

    protected DataSourceFactory(Context context, TransferListener listener, DataSource.Factory upstream) {
        factory = new DefaultDataSource.Factory(context, upstream).setTransferListener(listener);
    }

    @Override
    public DataSource createDataSource() {
        return factory.createDataSource();
    }

    public DrmSessionAccessor getDrmManager(MediaItem item) {
        return new DrmSessionAccessor(new DefaultDrmSessionManagerProvider().get(item));
    }

    public static DrmManager createDrmManager(MediaItem.DrmConfiguration configuration) {
        MediaItem item = new MediaItem.Builder().setUri(Uri.EMPTY).setDrmConfiguration(configuration).build();
        return new DrmManager(new DefaultDrmSessionManagerProvider().get(item));
    }
}
