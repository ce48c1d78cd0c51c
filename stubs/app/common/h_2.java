package app.common;

/** Stand-in for the androidx.webkit JsReplyProxy peer object. */
public final class h_2 {
}
