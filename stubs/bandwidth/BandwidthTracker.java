/*
 * Forwards each TransferListener callback unchanged to a media3 DefaultBandwidthMeter; unlike the
 * meter itself, it gives no bitrate estimate.
 */
package bandwidth;

import android.content.Context;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

/** Stand-in for media3's DefaultBandwidthMeter as a transfer listener: hands every transfer to a real meter. */
public class BandwidthTracker implements TransferListener {
    public final DefaultBandwidthMeter meter;

    public BandwidthTracker(DefaultBandwidthMeter meter) {
        this.meter = meter;
    }

    public BandwidthTracker(Context context) {
        this(new DefaultBandwidthMeter.Builder(context).build());
    }

    @Override
    public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        meter.onTransferInitializing(source, dataSpec, isNetwork);
    }

    @Override
    public void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        meter.onTransferStart(source, dataSpec, isNetwork);
    }

    @Override
    public void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytes) {
        meter.onBytesTransferred(source, dataSpec, isNetwork, bytes);
    }

    @Override
    public void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        meter.onTransferEnd(source, dataSpec, isNetwork);
    }
}
