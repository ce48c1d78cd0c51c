package com.google.android.gms.internal.ads;

import android.util.Log;

/** Stand-in for the ads SDK logger: s logs an error. */
public final class Ls {
    public static void s(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
