package com.google.android.gms.internal.measurement;

import android.content.Context;

/** Stand-in for the SDK helper the dashboards call before ads (c(): no consent form, nothing sent); for download thumbnails it carries the service (D) and its database (C). */
public final class M1_2 {
    public Object C;
    public Object D;

    public M1_2(Context context) {
        this.D = context;
    }

    public void c() {
    }
}
