package http;

import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.TransferListener;

/** Stand-in for media3's DefaultHttpDataSource.Factory as the live player fills it: makes the real factory from these settings. */
public class PlayerConfig {
    public String userAgent;
    public TransferListener transferListener;
    public boolean allowCrossProtocolRedirects;
    public boolean keepPostFor302Redirects;

    public DefaultHttpDataSource.Factory toFactory() {
        return new DefaultHttpDataSource.Factory().setUserAgent(userAgent).setTransferListener(transferListener)
                .setAllowCrossProtocolRedirects(allowCrossProtocolRedirects).setKeepPostFor302Redirects(keepPostFor302Redirects);
    }
}
