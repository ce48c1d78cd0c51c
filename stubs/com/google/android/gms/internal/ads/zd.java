package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's future factory: every callback gets an already-finished future. */
public final class zd {
    public static final zd a = new zd();

    public future.ResultFuture a(callback.CallbackHolder holder) {
        return new future.ResultFuture();
    }
}
