package com.google.android.gms.internal.ads;

/** Stand-in for an ads-SDK internal listener event: carries its event id. */
public class Iy {
    public final int id;

    public Iy(int id) {
        this.id = id;
    }
}
