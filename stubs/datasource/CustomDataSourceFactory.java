package datasource;

import android.content.Context;

import bandwidth.SourceConfig;
import drm.DrmManager;
import drm.DrmSessionManager;
import mediaitem.DrmConfig;
import mediaitem.MediaSourceConfig;
import upstream.DataSourceFactory;
import upstream.SourceOptions;

/** Stand-in for media3's DefaultDataSourceFactory and DRM session manager provider (local player's name). */
public class CustomDataSourceFactory extends DataSourceFactory {
    public CustomDataSourceFactory(Context context, SourceConfig listener, SourceOptions options) {
        super(context, listener, options.toFactory());
    }

    /**
     * Unlike media3's DefaultDataSourceFactory, whose constructors all take a Context, this stub
     * can be made with no arguments.
     */
    public CustomDataSourceFactory() {
    }

    public DrmSessionManager createDrmSessionManager(MediaSourceConfig config) {
        return new DrmSessionManager(getDrmManager(config.mediaItem).target);
    }

    public static DrmManager createDrmManager(DrmConfig config) {
        return createDrmManager(config.configuration);
    }
}
