package org.chromium.support_lib_boundary;

/** Stand-in for the androidx.webkit WebMessagePort boundary: one message port (no calls here). */
public interface WebMessagePortBoundaryInterface {
}
