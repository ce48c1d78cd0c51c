package com.google.android.gms.internal.ads;

/** Stand-in for an ads-SDK internal analytics event time record: carries nothing. */
public class PD {
}
