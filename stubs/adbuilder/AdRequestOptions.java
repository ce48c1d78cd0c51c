package adbuilder;

import android.os.Bundle;

/** Stand-in for the mobile-ads SDK's ad request builder: keeps the network extras, sends nothing. */
public final class AdRequestOptions {
    public Bundle extras;

    public AdRequestOptions(int flags) {
    }

    public void putExtras(Bundle extras) {
        this.extras = extras;
    }
}
