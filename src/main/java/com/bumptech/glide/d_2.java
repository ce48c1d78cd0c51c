package com.bumptech.glide;

import O5.a_2;
import P5.b_2;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.QRCodeWriter;

/** App helpers under a library name: argument null checks and the activation QR image. */
public final class d_2 {

    /** Throws when a required argument is null. */
    public static void i(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    /** The QR code of the activation code, 300 modules square. */
    public static b_2 v(String code) throws a_2 {
        try {
            return new b_2(new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 300, 300));
        } catch (WriterException | IllegalArgumentException e) {
            throw new a_2(String.valueOf(e.getMessage()));
        }
    }
}
