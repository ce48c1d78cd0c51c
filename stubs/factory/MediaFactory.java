package factory;

import android.content.Context;

import cache.CacheSink;
import datasource.CipherDataSourceFactory;
import loader.Loader;
import loader.ResourceFactory;
import mediaitem.DrmConfig;
import mediaitem.MediaDescriptor;
import upstream.DataSourceFactory;

/** Stand-in for media3's DefaultDataSourceFactory and DRM session manager provider (single-URL player's name). */
public class MediaFactory extends DataSourceFactory {
    public MediaFactory(Context context, CacheSink listener, CipherDataSourceFactory options) {
        super(context, listener, options.toFactory());
    }

    /**
     * Unlike media3's DefaultDataSourceFactory, whose constructors all take a Context, this stub
     * can be made with no arguments.
     */
    public MediaFactory() {
    }

    public ResourceFactory createResource(MediaDescriptor item) {
        return new ResourceFactory(getDrmManager(item.mediaItem).target);
    }

    public static Loader createLoader(DrmConfig config) {
        return new Loader(createDrmManager(config.configuration).target);
    }
}
