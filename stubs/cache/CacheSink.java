package cache;

import android.content.Context;

/** Stand-in for media3's DefaultBandwidthMeter (single-URL player's name). */
public class CacheSink extends bandwidth.BandwidthTracker {
    public CacheSink(Context context) {
        super(context);
    }
}
