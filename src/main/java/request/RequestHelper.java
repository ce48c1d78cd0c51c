package request;

import android.app.Activity;
import android.widget.LinearLayout;

import app.listener.EpisodeSelectListener;

/** Builds the server request parameters and gates opening an item behind an ad (no ad here: opens at once). */
public class RequestHelper {
    public final Activity activity;
    public final EpisodeSelectListener listener;

    public RequestHelper(Activity activity, int kind) {
        this(activity, kind, null);
    }

    public RequestHelper(Activity activity, int kind, EpisodeSelectListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public static MovieRequest forAction(String action, String username, String password) {
        return new MovieRequest().put("username", username).put("password", password).put("action", action);
    }

    public static MovieRequest forActionWithId(String action, String idKey, String id, String username, String password) {
        return forAction(action, username, password).put(idKey, id);
    }

    public static MovieRequest forCredentials(String username, String password) {
        return new MovieRequest().put("username", username).put("password", password);
    }

    /** The login report sent to the maker's endpoint after a sign-in. */
    public MovieRequest buildLoginUrl(String kind, String url, String username, String password, String deviceInfo) {
        return new MovieRequest().put("login_type", kind).put("url", url).put("username", username)
                .put("password", password).put("device_info", deviceInfo);
    }

    public void handlePosition(int position) {
        if (listener != null) {
            listener.onOpen(position);
        }
    }

    /** The break when a player's play timeout ends: no ad here, so a playing player goes on at once. */
    public void playTimeoutBreak(boolean enabled, boolean wasPlaying, callback.Action then) {
        if (wasPlaying) {
            then.run();
        }
    }

    public void loadBanner(LinearLayout layout, String adUnitId) {
        if (layout != null) {
            layout.removeAllViews();
            layout.setVisibility(android.view.View.GONE);
        }
    }
}
