package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK JavaScript session listener holder: D is its session service. */
public final class fs {
    public Object D;
}
