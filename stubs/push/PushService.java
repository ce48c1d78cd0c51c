package push;

/** Stand-in for the push (OneSignal) notifications client: asks for nothing; the callback is not called. */
public final class PushService {
    private static final PushService INSTANCE = new PushService();

    public static PushService notifications() {
        return INSTANCE;
    }

    public void requestPermission(boolean fallbackToSettings, PermissionResultHandler callback) {
    }
}
