package com.google.android.gms.internal.ads;

/** Stand-in for one ads SDK JavaScript session: a() finishes it (nothing to do without ads). */
public final class bs {
    public void a() {
    }
}
