package com.bumptech.glide;

import O5.a_2;
import P5.b_2;

/** App helpers under a library name: argument null checks and the activation QR image. */
public final class d_2 {

    /** Throws when a required argument is null. */
    public static void i(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    /** The QR image of the activation code; no QR encoder is bundled, so it always fails and the code is shown as text only. */
    public static b_2 v() throws a_2 {
        throw new a_2("QR encoding is not available");
    }
}
