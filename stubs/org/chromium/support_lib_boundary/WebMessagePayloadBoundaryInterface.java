package org.chromium.support_lib_boundary;

/** Stand-in for the androidx.webkit WebMessagePayload boundary: type 0 string, 1 array buffer. */
public interface WebMessagePayloadBoundaryInterface {
    int getType();

    String getAsString();

    byte[] getAsArrayBuffer();
}
