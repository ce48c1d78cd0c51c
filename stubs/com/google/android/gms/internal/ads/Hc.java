package com.google.android.gms.internal.ads;

import android.content.Context;

/** Stand-in for the mobile-ads SDK's ad loader entry: loads nothing, so there is no ad and the screen goes on. */
public final class Hc {
    public static void a(Context context, String adUnitId, Object request, Object loadListener) {
    }
}
