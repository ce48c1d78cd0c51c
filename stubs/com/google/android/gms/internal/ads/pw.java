package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK audio route state: d is 1 when HDMI audio is unplugged, 2 when plugged. */
public final class pw {
    public static int d;
}
