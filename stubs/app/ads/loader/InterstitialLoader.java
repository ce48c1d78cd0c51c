package app.ads.loader;

import android.content.Context;

import app.ads.listener.InterstitialListener;
import app.ads.request.NavigateRunnable;

/** Stand-in for the mobile-ads SDK's interstitial loader: loads nothing, so there is no ad. */
public final class InterstitialLoader {
    public static void load(Context context, String adUnitId, NavigateRunnable request, InterstitialListener listener) {
    }
}
