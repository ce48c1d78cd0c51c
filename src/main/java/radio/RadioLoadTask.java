/*
 * Fetches the live stream list off the UI thread and keeps only radio entries as Movie rows. On
 * the UI thread it then replaces the activity's radio list and binds a RadioAdapter. Results are
 * collected in the task's own list and copied only in onPostExecute, so the activity's list is
 * touched solely on the main thread.
 */
package radio;

import android.os.AsyncTask;

import request.RequestHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import actions.ClickAction;
import api.ApiClient;
import model.Movie;
import tv.player.activity.RadioActivity;
import tv.player.compat.RadioAdapter;
import tv.player.util.AppUtils;

/** Loads the server's radio channels (live streams of type "radio_streams") into RadioActivity.radioList and shows them. */
public final class RadioLoadTask extends AsyncTask<String, String, String> {
    public final RadioActivity activity;
    /**
     * Written only during doInBackground and read afterwards in onPostExecute.
     */
    public final ArrayList<Movie> found = new ArrayList<>();

    public RadioLoadTask(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            ApiClient session = activity.session;
            // Credentials and action go as form parameters to the session's server URL; a response
            // that is not a JSON array throws and ends in "0".
            String response = AppUtils.sendGetRequest(session.getServerUrl(), RequestHelper.forAction("get_live_streams", session.getUsername(), session.getPassword()));
            JSONArray streams = new JSONArray(response);
            for (int i = 0; i < streams.length(); i++) {
                JSONObject stream = streams.optJSONObject(i);
                // Null or non-object entries and every other stream type are skipped.
                if (stream != null && "radio_streams".equals(stream.optString("stream_type"))) {
                    Movie radio = new Movie();
                    radio.name = stream.optString("name");
                    radio.streamId = stream.optString("stream_id");
                    radio.icon = stream.optString("stream_icon");
                    radio.categoryId = stream.optString("category_id");
                    found.add(radio);
                }
            }
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    @Override
    protected void onPostExecute(String status) {
        // A closing activity gets no list or adapter update.
        if (activity.isFinishing()) {
            return;
        }
        // The status is not checked: after a failure the list becomes the partial or empty result,
        // replacing any radios shown before.
        activity.radioList.clear();
        activity.radioList.addAll(found);
        activity.recyclerView.setAdapter(new RadioAdapter(activity.radioList, new ClickAction(11, activity)));
    }
}
