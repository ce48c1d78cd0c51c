package app.common;

import android.os.Bundle;

/** Stand-in for the mobile-ads SDK's ad request builder: keeps the network extras, sends nothing. */
public final class AdRequestBuilder {
    public Bundle extras;

    public AdRequestBuilder(int flags) {
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }
}
