package com.google.android.gms.internal.ads;

/** Stand-in for the mobile-ads SDK's mediation adapter creator: creates nothing. */
public final class va {
}
