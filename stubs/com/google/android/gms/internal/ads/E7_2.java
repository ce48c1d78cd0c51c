package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK flag holder: d.s() gives the offline ad host, empty here (no ads). */
public final class E7_2 {
    public static final class Flag {
        public Object s() {
            return "";
        }
    }

    public static final Flag d = new Flag();
}
