package com.google.android.gms.internal.ads;

/** Stand-in for an ads-SDK internal constants holder. */
public class op {
    public static int a = 0;
}
