/*
 * Performs the Xtream login in the background. The caller's prepared request is posted to the
 * player_api.php address derived from the typed server, and the reply becomes exactly one onLogin
 * call. Any failure gives status "0" with empty or zero fields and at most the server's message.
 * Success spreads the user_info and server_info values over the same 23 parameters. onLoading runs
 * first on the main thread.
 */
package app.task;

import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import callback.LoginListener;
import request.MovieRequest;
import tv.player.util.AppUtils;

/** The Xtream login: posts the credentials to the server's player_api.php and reports user_info/server_info. */
public class LoadTask extends AsyncTask<String, Void, JSONObject> {
    public final LoginListener listener;
    public final String url;
    public final MovieRequest request;

    public LoadTask(LoginListener listener, String url, MovieRequest request) {
        this.listener = listener;
        this.url = url;
        this.request = request;
    }

    /** The player_api.php address of a server url typed with or without a trailing slash or the script name. */
    public static String apiUrl(String server) {
        // After trimming, a value that already ends in player_api.php is returned unchanged.
        // Otherwise every trailing slash is removed before the script name is added, so
        // "host:8080//" becomes "host:8080/player_api.php".
        String base = server.trim();
        if (base.endsWith("player_api.php")) {
            return base;
        }
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + "/player_api.php";
    }

    @Override
    protected void onPreExecute() {
        listener.onLoading();
    }

    @Override
    protected JSONObject doInBackground(String... strings) {
        String body = AppUtils.post(apiUrl(url), request);
        try {
            return body == null ? null : new JSONObject(body);
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        JSONObject user = json == null ? null : json.optJSONObject("user_info");
        // A login counts only when user_info exists and auth is exactly 1. No reply, bad JSON, a
        // missing user_info or auth 0 all take the failure path.
        if (user == null || user.optInt("auth", 0) != 1) {
            String message = user == null ? "" : user.optString("message");
            // Keeps the success call's argument order, with "" for every text, 0 for every number
            // and false for the xui flag.
            listener.onLogin("0", "", "", message, 0, "", "", "", "", "", "", "", false, "", 0, "", "", "", "", "", 0, "", "");
            return;
        }
        JSONObject server = json.optJSONObject("server_info");
        // A reply without server_info still logs in. The empty object makes every server field
        // take its default.
        if (server == null) {
            server = new JSONObject();
        }
        StringBuilder formats = new StringBuilder();
        JSONArray allowed = user.optJSONArray("allowed_output_formats");
        // The format array is joined with commas, so ["m3u8","ts"] becomes "m3u8,ts". A missing
        // array gives "".
        for (int i = 0; allowed != null && i < allowed.length(); i++) {
            formats.append(i == 0 ? "" : ",").append(allowed.optString(i));
        }
        listener.onLogin("1", user.optString("username"), user.optString("password"), user.optString("message"),
                user.optInt("auth"), user.optString("status"), user.optString("exp_date"), user.optString("is_trial"),
                user.optString("active_cons"), user.optString("created_at"), user.optString("max_connections"),
                formats.toString(), server.optBoolean("xui", false), server.optString("version"),
                server.optInt("revision", 0), server.optString("url"), server.optString("port"),
                server.optString("https_port"), server.optString("server_protocol"), server.optString("rtmp_port"),
                server.optInt("timestamp_now", 0), server.optString("time_now"), server.optString("timezone"));
    }
}
