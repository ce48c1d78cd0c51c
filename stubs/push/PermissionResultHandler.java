package push;

/** Stand-in for the push (OneSignal) permission-result continuation: no result arrives here. */
public final class PermissionResultHandler {
}
