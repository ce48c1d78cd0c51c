package app.permission;

/** Stand-in for the push (OneSignal) permission-result continuation: no result arrives here. */
public final class PermissionCallback {
}
