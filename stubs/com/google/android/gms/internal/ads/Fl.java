package com.google.android.gms.internal.ads;

import j3.D0_2;

/** Stand-in for the mobile-ads SDK's init-status callback binder (type only). */
public final class Fl {
    public Fl(int kind, D0_2 manager) {
    }
}
