package org.chromium.support_lib_boundary;

import java.util.concurrent.Callable;

/** Stand-in for the androidx.webkit isomorphic-object boundary: keeps one peer object. */
public interface IsomorphicObjectBoundaryInterface {
    Object getOrCreatePeer(Callable<Object> creator);
}
