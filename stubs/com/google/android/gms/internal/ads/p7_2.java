package com.google.android.gms.internal.ads;

import android.content.Context;

/** Stand-in for the mobile-ads SDK's flag definitions: nothing to load. */
public final class p7_2 {
    public static final Object ya = "init_on_bg_thread";

    public static void a(Context context) {
    }
}
