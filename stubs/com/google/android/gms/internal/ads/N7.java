package com.google.android.gms.internal.ads;

/** Stand-in for the mobile-ads SDK's init-thread flags: both read false, so init runs on the calling thread. */
public final class N7 {
    public static final N7 a = new N7();
    public static final N7 b = new N7();

    public Object s() {
        return Boolean.FALSE;
    }
}
