package upstream;

import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.TransferListener;

/** Stand-in for media3's DefaultHttpDataSource.Factory as the local player fills it: makes the real factory from these settings. */
public class SourceOptions {
    public String userAgent;
    public TransferListener transferListener;
    public boolean crossProtocolRedirects;
    public boolean keepPostRedirects;

    public DefaultHttpDataSource.Factory toFactory() {
        return new DefaultHttpDataSource.Factory().setUserAgent(userAgent).setTransferListener(transferListener)
                .setAllowCrossProtocolRedirects(crossProtocolRedirects).setKeepPostFor302Redirects(keepPostRedirects);
    }
}
