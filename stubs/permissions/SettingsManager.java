package permissions;

/** Stand-in for the push (OneSignal) notifications client: asks for nothing; the callback is not called. */
public final class SettingsManager {
    private static final SettingsManager INSTANCE = new SettingsManager();

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    public void requestPermission(boolean fallbackToSettings, PermissionResultHandler callback) {
    }
}
