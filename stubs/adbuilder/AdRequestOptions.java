package adbuilder;

import android.os.Bundle;

/** Stand-in for the mobile-ads SDK's ad request builder: takes the network extras, sends nothing. */
public final class AdRequestOptions {
    public AdRequestOptions(int flags) {
    }

    public void putExtras(Bundle extras) {
    }
}
