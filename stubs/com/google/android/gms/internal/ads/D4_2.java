package com.google.android.gms.internal.ads;

import android.content.Context;
import android.net.Uri;

/** Stand-in for the ads SDK signals: b.e gives no signals; d leaves the URI as it is. */
public final class D4_2 {
    public static final class Signals {
        public String e(Context context) {
            return "";
        }
    }

    public final Signals b = new Signals();

    public static Uri d(Uri uri, String signals) throws E4_2 {
        return uri;
    }
}
