package com.google.android.gms.internal.ads;

/** Stand-in for an ads-SDK internal listener set: queued events are dropped. */
public class Yl {
    public void i(int eventId, Iy event) {
    }

    public void h() {
    }
}
