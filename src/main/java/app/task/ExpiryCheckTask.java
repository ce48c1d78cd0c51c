/*
 * Asks the maker's endpoint, off the main thread, whether this install's subscription is active.
 * It hands the answer to a SubscriptionListener as seven strings. doInBackground returns a parsed
 * JSON object or null. onPostExecute turns null into a fixed refusal and otherwise reads each
 * field with a default.
 */
package app.task;

import android.content.Context;
import android.os.AsyncTask;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

import callback.SubscriptionListener;
import config.AppConfig;
import request.MovieRequest;
import tv.player.util.AppUtils;

/**
 * The maker's subscription check: posts the app and device id to the maker's endpoint (AppConfig.makerApiUrl,
 * a setting; none set means refused) and reports its answer: status, code, message, active, plan, expiry, start.
 */
public class ExpiryCheckTask extends AsyncTask<String, Void, JSONObject> {
    public final Context context;
    public final SubscriptionListener listener;

    public ExpiryCheckTask(Context context, SubscriptionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected JSONObject doInBackground(String... strings) {
        // With no endpoint configured, nothing is sent, and the null result becomes the refusal in
        // onPostExecute.
        if (AppConfig.makerApiUrl == null || AppConfig.makerApiUrl.isEmpty()) {
            return null;
        }
        // The request body carries the package name and Settings.Secure.ANDROID_ID for this
        // device.
        MovieRequest request = new MovieRequest().put("package", context.getPackageName())
                .put("device_id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        String body = AppUtils.post(AppConfig.makerApiUrl, request);
        try {
            // A missing body and a body that is not a JSON object both end as null. Network
            // failures and format failures therefore look the same to the listener.
            return body == null ? null : new JSONObject(body);
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        if (json == null) {
            // The refusal passes status "0", code "0", empty message and active, plan "none", and
            // "0" for both expiry and start.
            listener.onSubscriptionStatus("0", "0", "", "", "none", "0", "0");
            return;
        }
        // Each absent field falls back to a default: status, code, active, expiry and start to
        // "0", plan to "none", and message to "".
        listener.onSubscriptionStatus(json.optString("status", "0"), json.optString("code", "0"),
                json.optString("message"), json.optString("active", "0"), json.optString("plan", "none"),
                json.optString("expires_at", "0"), json.optString("created_at", "0"));
    }
}
