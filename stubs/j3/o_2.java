package j3;

import android.app.Activity;

/** Stand-in for the analytics screen logger: C logs a screen name (nothing is sent). */
public final class o_2 {
    public o_2(Activity activity) {
    }

    public void C(String screenName) {
        android.util.Log.d("Analytics", screenName);
    }
}
