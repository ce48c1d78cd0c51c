package com.google.android.gms.internal.ads;

import j3.D0_2;

/** Stand-in for the mobile-ads SDK's init-status callback binder: holds its manager only. */
public final class Fl {
    public final int kind;
    public final D0_2 manager;

    public Fl(int kind, D0_2 manager) {
        this.kind = kind;
        this.manager = manager;
    }
}
