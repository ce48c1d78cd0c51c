package adoptions;

import android.os.Bundle;

/** Stand-in for the mobile-ads SDK's ad request builder: takes the network extras, sends nothing. */
public final class RequestOptions {
    public RequestOptions(int flags) {
    }

    public void setExtras(Bundle extras) {
    }
}
