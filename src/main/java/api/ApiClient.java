/*
 * Keeps the app's session and settings in one private SharedPreferences file. saveLogin writes the
 * Xtream account and server fields in one batch, getServerUrl rebuilds a base url from them, and
 * isValid checks the stored status and expiry. logout drops the credentials and the section date
 * stamps. The date helpers either store the current epoch milliseconds as text under a section key
 * or remove that key. Every write goes through the one shared editor and ends with apply, so each
 * method's changes are committed together in the background.
 */
package api;

import android.content.Context;
import android.content.SharedPreferences;

/** Session and settings store of the app: the Xtream login, the section date stamps and the feature flags. */
public class ApiClient {
    public static final String PREFS_NAME = "streambox_sph";

    /**
     * preferences and prefs are the same object. The single editor is created once and reused by
     * every write method.
     */
    public final SharedPreferences preferences;
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;

    public ApiClient(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs = preferences;
        editor = preferences.edit();
    }

    /** Stores the user_info/server_info fields of a successful Xtream login. */
    public void saveLogin(String username, String password, String message, int auth, String status, String expDate,
                          String isTrial, String activeCons, String createdAt, String maxConnections, boolean xui,
                          String version, int revision, String url, String port, String httpsPort, String serverProtocol,
                          String rtmpPort, int timestampNow, String timeNow, String timezone) {
        // The fields are chained into one apply so they are committed together. The islogged flag
        // is not set here, so isLoggedIn keeps its earlier value.
        editor.putString("username", username).putString("password", password).putString("message", message)
                .putInt("auth", auth).putString("status", status).putString("exp_date", expDate)
                .putString("is_trial", isTrial).putString("active_cons", activeCons).putString("created_at", createdAt)
                .putString("max_connections", maxConnections).putBoolean("is_xui", xui).putString("version", version)
                .putInt("revision", revision).putString("server_url", url).putString("port", port)
                .putString("https_port", httpsPort).putString("server_protocol", serverProtocol)
                .putString("rtmp_port", rtmpPort).putInt("timestamp_now", timestampNow).putString("time_now", timeNow)
                .putString("timezone", timezone).apply();
    }

    /** Base url of the Xtream server, ending with "/": protocol://host:port/. */
    public String getServerUrl() {
        String host = preferences.getString("server_url", "");
        if (host.isEmpty()) {
            return "";
        }
        String protocol = preferences.getString("server_protocol", "http");
        // A null or empty protocol falls back to "http", which also makes the https_port branch
        // below not apply.
        if (protocol == null || protocol.isEmpty()) {
            protocol = "http";
        }
        // Only an exact "https" protocol reads https_port; every other protocol uses port.
        String port = protocol.equals("https") ? preferences.getString("https_port", "") : preferences.getString("port", "");
        if (host.contains("://")) {
            host = host.substring(host.indexOf("://") + 3);
        }
        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return protocol + "://" + host + (port == null || port.isEmpty() || host.contains(":") ? "" : ":" + port) + "/";
    }

    public String getUsername() {
        return preferences.getString("username", "");
    }

    public String getPassword() {
        return preferences.getString("password", "");
    }

    public String getUserAgent() {
        return preferences.getString("user_agent", "");
    }

    /** The saved login type: "none", "one_ui", "stream", "playlist", "single_stream" or "videos". */
    public String getAppType() {
        // "none" is returned when no login type has been saved.
        return preferences.getString("login_type", "none");
    }

    public void setLoginType(String type) {
        editor.putString("login_type", type).apply();
    }

    public void setStreamFormat(int format) {
        editor.putInt("live_format", format).apply();
    }

    public String getProfileName() {
        return preferences.getString("profile_name", "");
    }

    public void setProfileName(String name) {
        editor.putString("profile_name", name).apply();
    }

    public boolean isLoggedIn() {
        return preferences.getBoolean("islogged", false);
    }

    /** Forgets the login and the loaded sections. */
    public void logout() {
        // login_type is written as "none" rather than removed, so getAppType gives the same answer
        // either way. The port, protocol and other saveLogin fields stay stored, but getServerUrl
        // then returns "" because server_url is gone.
        editor.putBoolean("islogged", false).putBoolean("autologin", false).putString("login_type", "none")
                .remove("username").remove("password").remove("server_url").remove("status").remove("exp_date")
                .remove("date_tv").remove("date_movies").remove("date_series").apply();
    }

    /** False when a logged-in Xtream account is not active or its expiry date has passed. */
    public Boolean isValid() {
        String type = getAppType();
        // Only a logged-in "one_ui" or "stream" account is checked. Every other case counts as
        // valid.
        if (!isLoggedIn() || !(type.equals("one_ui") || type.equals("stream"))) {
            return true;
        }
        String status = preferences.getString("status", "");
        // A missing or empty status passes. Any other status must equal "Active", ignoring case.
        if (status != null && !status.isEmpty() && !status.equalsIgnoreCase("Active")) {
            return false;
        }
        String exp = preferences.getString("exp_date", "");
        try {
            long seconds = Long.parseLong(exp == null ? "" : exp.trim());
            // exp_date is in epoch seconds and is multiplied by 1000 to compare with the clock. A
            // value of 0 or below means no expiry. For example, "1000" becomes 1,000,000 ms, which
            // is long past, so the result is false.
            return seconds <= 0 || seconds * 1000L > System.currentTimeMillis();
        } catch (NumberFormatException e) {
            // An empty or non-numeric expiry counts as valid.
            return true;
        }
    }

    /** Time (epoch ms as text) the section (date_tv, date_movies, date_series) was last loaded, or "". */
    public String getDate(String key) {
        return preferences.getString(key, "");
    }

    public void updateDate(String key) {
        // The stamp is the decimal text of the current epoch milliseconds, so getDate returns ""
        // only when the key was never set or was cleared.
        editor.putString(key, String.valueOf(System.currentTimeMillis())).apply();
    }

    public void clearDate(String key) {
        editor.remove(key).apply();
    }

    public void markDateSet(String key) {
        // markDateSet, markDateLoaded and saveDate all stamp the section with the current time.
        updateDate(key);
    }

    public void markDateLoaded(String key) {
        updateDate(key);
    }

    public void saveDate(String key) {
        updateDate(key);
    }

    public void markDateFailed(String key) {
        // Removing the key makes getDate return "" for the section, which is the same state as one
        // that was never loaded.
        clearDate(key);
    }

    public String getString(String key) {
        // Reads any string key, with "" as the default.
        return getDate(key);
    }

    public boolean shouldLogout() {
        return isLoggedIn();
    }

    public boolean isDownloadEnabled() {
        // Like the other feature flags, this reads true while the key has never been written.
        return preferences.getBoolean("ui_download", true);
    }

    /** Downloads need an Xtream account (movie files on its server). */
    public boolean isDownloadSupported() {
        String type = getAppType();
        // Only the two Xtream login types allow downloads. isDownloadEnabled alone does not decide
        // it.
        return type.equals("one_ui") || type.equals("stream");
    }

    public boolean isRadioEnabled() {
        return preferences.getBoolean("is_radio", true);
    }

    public Boolean isShimmerEnabled() {
        return preferences.getBoolean("is_shimmer", true);
    }

    public boolean isSearchEnabled() {
        return preferences.getBoolean("is_search_enabled", true);
    }

    public String getPlaylistUrl() {
        return preferences.getString("playlist_url", "");
    }

    public boolean is24HourFormat() {
        return preferences.getBoolean("time_format", true);
    }

    public boolean isShowCategories() {
        return preferences.getBoolean("is_categories", true);
    }

    public boolean isShowGroups() {
        return preferences.getBoolean("is_groups", true);
    }
}
