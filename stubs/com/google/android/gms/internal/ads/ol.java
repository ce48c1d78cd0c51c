package com.google.android.gms.internal.ads;

/** Stand-in for an ads-SDK internal "first frame rendered" event: carries nothing. */
public class ol {
    public ol(PD session, Object output, long renderTimeMs) {
    }
}
