package callback;

/** Listener of the Xtream login (LoadTask): status "1" on success, then the user_info and server_info fields. */
public interface LoginListener {
    /** Called before the request starts (the sign-in screen disables its form and shows progress). */
    default void onLoading() {
    }

    void onLogin(String status, String username, String password, String message, int auth, String userStatus,
                 String expDate, String isTrial, String activeCons, String createdAt, String maxConnections,
                 String allowedOutputFormats, boolean xui, String version, int revision, String url, String port,
                 String httpsPort, String serverProtocol, String rtmpPort, int timestampNow, String timeNow,
                 String timezone);
}
