package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK signal-encoding exception. */
public final class E4_2 extends Exception {
    public E4_2(String message) {
        super(message);
    }
}
