package datasource;

import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.TransferListener;

/** Stand-in for media3's DefaultHttpDataSource.Factory as the single-URL player fills it (user agent, listener, redirects, POST on 302). */
public class CipherDataSourceFactory {
    public String userAgent;
    public TransferListener cache;
    public boolean allowRedirects;
    public boolean allowCompression;

    public DefaultHttpDataSource.Factory toFactory() {
        return new DefaultHttpDataSource.Factory().setUserAgent(userAgent).setTransferListener(cache)
                .setAllowCrossProtocolRedirects(allowRedirects).setKeepPostFor302Redirects(allowCompression);
    }
}
