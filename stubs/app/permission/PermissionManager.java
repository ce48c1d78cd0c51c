package app.permission;

/** Stand-in for the push (OneSignal) notifications client: asks for nothing; the callback is not called. */
public final class PermissionManager {
    private static final PermissionManager INSTANCE = new PermissionManager();

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public void requestPermission(boolean fallbackToSettings, PermissionCallback callback) {
    }
}
