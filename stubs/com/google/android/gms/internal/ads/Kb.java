package com.google.android.gms.internal.ads;

/** Stand-in for an ads-SDK internal media player wrapper: holds its player host. */
public class Kb {
    public Object E;
}
