package app.interstitial;

import android.content.Context;

import app.adrequest.AdRequestData;
import app.ads.InterstitialLoadListener;

/** Stand-in for the mobile-ads SDK's interstitial loader: loads nothing, so there is no ad. */
public final class InterstitialLoader {
    public static void load(Context context, String adUnitId, AdRequestData request, InterstitialLoadListener listener) {
    }
}
