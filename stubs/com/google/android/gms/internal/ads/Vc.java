package com.google.android.gms.internal.ads;

import java.util.HashMap;

/** Stand-in for the ads SDK JavaScript session service: F maps session ids to sessions. */
public final class Vc {
    public final Object F = new HashMap<String, bs>();

    public static void u(Vc service, String sessionId) {
        ((HashMap<String, bs>) service.F).put(sessionId, new bs());
    }
}
