package com.google.android.gms.internal.ads;

/** Stand-in for an ads-SDK internal player holder: points at its player. */
public class iD {
    public lD C;
}
