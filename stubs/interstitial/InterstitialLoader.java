package interstitial;

import android.content.Context;

import adlisteners.InterstitialLoadListener;
import adrequests.LoadRequest;

/** Stand-in for the mobile-ads SDK's interstitial loader: loads nothing, so there is no ad. */
public final class InterstitialLoader {
    public static void load(Context context, String adUnitId, LoadRequest request, InterstitialLoadListener listener) {
    }
}
