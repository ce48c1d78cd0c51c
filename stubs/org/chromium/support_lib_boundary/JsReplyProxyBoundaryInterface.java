package org.chromium.support_lib_boundary;

/** Stand-in for the androidx.webkit JsReplyProxy boundary: the reply side of a web message. */
public interface JsReplyProxyBoundaryInterface extends IsomorphicObjectBoundaryInterface {
}
