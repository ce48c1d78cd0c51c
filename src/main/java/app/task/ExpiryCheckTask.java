package app.task;

import android.content.Context;
import android.os.AsyncTask;
import android.provider.Settings;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import callback.SubscriptionListener;
import config.AppConfig;
import request.MovieRequest;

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
        if (AppConfig.makerApiUrl == null || AppConfig.makerApiUrl.isEmpty()) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            MovieRequest request = new MovieRequest().put("package", context.getPackageName())
                    .put("device_id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            connection = (HttpURLConnection) new URL(AppConfig.makerApiUrl).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.toQuery().getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            return new JSONObject(body.toString("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        if (json == null) {
            listener.onSubscriptionStatus("0", "0", "", "", "none", "0", "0");
            return;
        }
        listener.onSubscriptionStatus(json.optString("status", "0"), json.optString("code", "0"),
                json.optString("message"), json.optString("active", "0"), json.optString("plan", "none"),
                json.optString("expires_at", "0"), json.optString("created_at", "0"));
    }
}
