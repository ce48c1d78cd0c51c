package adoptions;

import android.os.Bundle;

/** Stand-in for the mobile-ads SDK's ad request builder: keeps the network extras, sends nothing. */
public final class RequestOptions {
    public Bundle extras;

    public RequestOptions(int flags) {
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }
}
