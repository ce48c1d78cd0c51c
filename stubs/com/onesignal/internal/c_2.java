package com.onesignal.internal;

import android.content.Context;

/** Stand-in for the push (OneSignal) client: remembers the app id, registers nothing, no network. */
public final class c_2 {
    public String appId;

    public void initWithContext(Context context, String appId) {
        this.appId = appId;
    }
}
