package support;

import android.content.Context;

import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

import bandwidth.BandwidthTracker;

/** Stand-in for media3's DefaultBandwidthMeter.Builder: builds the tracker around a real bandwidth meter. */
public class ClickHandler {
    public final Context context;

    public ClickHandler(Context context) {
        this.context = context;
    }

    public BandwidthTracker build() {
        return new BandwidthTracker(new DefaultBandwidthMeter.Builder(context).build());
    }
}
