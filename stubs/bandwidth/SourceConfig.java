package bandwidth;

import android.content.Context;

/** Stand-in for media3's DefaultBandwidthMeter (local player's name). */
public class SourceConfig extends bandwidth.BandwidthTracker {
    public SourceConfig(Context context) {
        super(context);
    }
}
