package com.google.android.gms.internal.ads;

/** Stand-in for an ads-SDK internal listener event (type only). */
public class Iy {
    public Iy(int id) {
    }
}
