package ads;

import android.content.Context;

import adlisteners.RewardedLoadListener;
import adrequest.PreparedAdRequest;

/** Stand-in for the mobile-ads SDK's rewarded-ad loader: loads nothing, so there is no ad. */
public final class RewardedAdLoader {
    public static void load(Context context, String adUnitId, PreparedAdRequest request, RewardedLoadListener listener) {
    }
}
