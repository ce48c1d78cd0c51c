package com.onesignal.core.internal.purchases.impl;

/** Stand-in for a push SDK purchase-tracking internal: tracks nothing. */
public class h_2 {
    public static void a(h_2 tracker) {
    }
}
