package com.onesignal.internal;

import android.content.Context;

/** Stand-in for the push (OneSignal) client: takes the app id, registers nothing, no network. */
public final class c_2 {
    public void initWithContext(Context context, String appId) {
    }
}
