package com.google.android.gms.internal.ads;

import android.media.MediaCodec;

/** Stand-in for the bundled player's crypto info holder: i_3 is the framework CryptoInfo. */
public final class PC {
    public final MediaCodec.CryptoInfo i_3 = new MediaCodec.CryptoInfo();
}
