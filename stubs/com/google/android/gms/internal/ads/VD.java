package com.google.android.gms.internal.ads;

/** Stand-in for an ads-SDK internal analytics collector: events are dropped. */
public class VD {
    public PD l() {
        return new PD();
    }

    public void i(PD session, int eventId, ol event) {
    }
}
