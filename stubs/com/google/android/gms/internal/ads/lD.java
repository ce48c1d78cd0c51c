package com.google.android.gms.internal.ads;

/** Stand-in for an ads-SDK internal media player: its listener set, current surface and event queue. */
public class lD {
    public VD S;
    public Object h0;
    public Yl N;
}
