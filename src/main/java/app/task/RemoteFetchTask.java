/*
 * Runs one of six jobs off the main thread, chosen through mode by the constructor used: a local
 * series search, a periodic catalogue refresh, an EPG fetch, a catch-up EPG fetch, a status
 * request, and an icon download saved as a JPEG. The shared fields callback, payload, result and
 * source hold different objects in each mode, and the casts in onPreExecute, doInBackground and
 * onPostExecute must match what that mode's constructor stored. doInBackground returns a status
 * string ("1" success, "0" failure, "2" for a refresh not yet due) and leaves its data in payload
 * or result for onPostExecute to deliver on the main thread.
 */
package app.task;

import api.ApiClient;

import app.callbacks.BackgroundTask;
import app.callbacks.SearchResultsCallback;

import app.common.TaggedListener;

import config.AppConfig;

import app.crypto.TextCodec;

import database.AppDatabase;

import app.listeners.EpgListener;
import app.listener.StatusListener;

import app.model.CatchUpEntry;
import app.model.ContentItem;
import model.DownloadItem;
import app.model.EpgEntry;

import request.MovieRequest;

import tv.player.compat.DispatchRunnable;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;

import database.ContentStore;
import com.google.android.gms.internal.measurement.M1_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

import tv.player.activity.DownloadService;
import tv.player.activity.LauncherActivity;
import tv.player.activity.SearchActivity;
import tv.player.activity.catchup.CatchUpEpgActivity;
import tv.player.util.AppCompatActivity;
import tv.player.util.AppUtils;

public final class RemoteFetchTask extends AsyncTask<String, String, String> {
    /**
     * Per mode: the search callback (0), a RequestHelper (1), the MovieRequest to post (2, 3), a
     * StatusListener (4), or the save file name (5).
     */
    public final Object callback;
    /**
     * Per mode: the result list (0, 2, 3), an ApiClient (1), the status message (4), or the M1_2
     * context (5); mode 4 replaces its initial empty string with the server's message.
     */
    public Object payload;
    // 0 = search, 1 = auto update, 2 = epg, 3 = catch-up epg, 4 = server status, 5 = thumbnail download
    public final int mode;
    /**
     * Per mode: the search query (0), a TaggedListener (1, 3), an EpgListener (2), the success
     * value starting as "0" (4), or the saved file path (5).
     */
    public Object result;
    /**
     * Per mode: a ContentStore (0, 1), an ApiClient (2, 3), the MovieRequest (4), or the
     * DownloadItem (5).
     */
    public final Object source;

    /**
     * Mode 4 starts with result "0" and an empty payload, so onPostExecute has strings to pass
     * even when the reply lists no entries.
     */
    public RemoteFetchTask(StatusListener statusListener, MovieRequest movieRequest) {
        this.mode = 4;
        this.result = "0";
        this.payload = "";
        this.callback = statusListener;
        this.source = movieRequest;
    }

    @Override // android.os.AsyncTask
    public final String doInBackground(String... strings) {
        switch (this.mode) {
            case 0:
                try {
                    ArrayList found = new ArrayList(((ContentStore) this.source).searchSeries((String) this.result));
                    // Reverses the search hits and keeps at most 20, so with 30 hits the payload
                    // holds hits 29 down to 10.
                    Collections.reverse(found);
                    int min = Math.min(20, found.size());
                    for (int i = 0; i < min; i++) {
                        ((ArrayList) this.payload).add((ContentItem) found.get(i));
                    }
                    return "1";
                } catch (Exception e) {
                    e.printStackTrace();
                    return "0";
                }
            case 1: {
                ContentStore nq = (ContentStore) this.source;
                ApiClient apiClient = (ApiClient) this.payload;
                try {
                    // On the first run, with no stored update_date, the current time is saved and
                    // nothing is fetched, so a refresh can only happen after a full interval.
                    boolean isEmpty = nq.preferences.getString("update_date", "").isEmpty();
                    SharedPreferences.Editor editor = nq.editor;
                    if (isEmpty) {
                        editor.putString("update_date", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(Calendar.getInstance().getTime()));
                        editor.apply();
                        return "1";
                    }
                    Boolean bool = Boolean.TRUE;
                    String lastUpdate = nq.preferences.getString("update_date", "");
                    SharedPreferences sharedPreferences = (SharedPreferences) apiClient.prefs;
                    SharedPreferences sharedPreferences2 = (SharedPreferences) apiClient.prefs;
                    Boolean due = Boolean.FALSE;
                    // Refresh interval in whole hours, read from the ApiClient prefs; 5 when
                    // unset.
                    int intervalHours = sharedPreferences.getInt("add_data", 5);
                    try {
                        if (!lastUpdate.isEmpty()) {
                            Date parse = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(lastUpdate);
                            // Elapsed time is truncated to whole hours and must strictly exceed
                            // the interval: with 5, 6.5 hours counts as 6 and is due, while
                            // exactly 5 hours is not. An unparsable date leaves due FALSE.
                            due = Boolean.valueOf((int) ((new Date().getTime() - parse.getTime()) / 1000 / 3600) > intervalHours);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The new update_date is written before any fetch, so a failed download still
                    // waits a full interval before the next attempt.
                    if (bool.equals(due)) {
                        editor.putString("update_date", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(Calendar.getInstance().getTime()));
                        editor.apply();
                        // Series, movies and live streams each sit in their own try, so a failure
                        // in one still lets the later ones run.
                        try {
                            int configMode = AppConfig.mode;
                            String seriesDate = apiClient.getString("date_series");
                            // Each catalogue is fetched only when its auto_update flag (default
                            // true) is on and the ApiClient holds a non-empty date value for it.
                            if (sharedPreferences2.getBoolean("auto_update_series", true)) {
                                if (!seriesDate.isEmpty()) {
                                    String response = AppUtils.post(apiClient.getServerUrl(), request.RequestHelper.forAction("get_series", apiClient.getUsername(), apiClient.getPassword()));
                                    if (!response.isEmpty()) {
                                        JSONArray series = new JSONArray(response);
                                        // Stored data is replaced only by a non-empty list whose
                                        // length differs from the count nq.countSeries() gives. A list of
                                        // equal length counts as unchanged.
                                        if (series.length() != 0 && series.length() != nq.countSeries()) {
                                            editor.putInt("series_size_all", series.length());
                                            editor.apply();
                                            nq.saveSeries(response);
                                            // Marks in AppConfig that new series data was just
                                            // saved.
                                            AppConfig.reloadSeries = "1";
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            int configMode = AppConfig.mode;
                            String moviesDate = apiClient.getString("date_movies");
                            if (sharedPreferences2.getBoolean("auto_update_movies", true)) {
                                if (!moviesDate.isEmpty()) {
                                    String response = AppUtils.post(apiClient.getServerUrl(), request.RequestHelper.forAction("get_vod_streams", apiClient.getUsername(), apiClient.getPassword()));
                                    if (!response.isEmpty()) {
                                        JSONArray movies = new JSONArray(response);
                                        // Same replacement rule as for series: the list must be
                                        // non-empty and differ in length from countMovies.
                                        if (movies.length() != 0 && movies.length() != nq.countMovies()) {
                                            editor.putInt("movie_size_all", movies.length());
                                            editor.apply();
                                            nq.saveMovies(response);
                                            AppConfig.reloadMovies = "1";
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            int configMode = AppConfig.mode;
                            // Every path out of the live-stream section, its catch included,
                            // returns "1", so once the refresh was due the status is success
                            // whatever the fetches did.
                            String liveDate = apiClient.getString("date_tv");
                            if (sharedPreferences2.getBoolean("auto_update_live", true)) {
                                if (!liveDate.isEmpty()) {
                                    String response = AppUtils.post(apiClient.getServerUrl(), request.RequestHelper.forAction("get_live_streams", apiClient.getUsername(), apiClient.getPassword()));
                                    if (!response.isEmpty()) {
                                        JSONArray live = new JSONArray(response);
                                        if (live.length() != 0 && live.length() != nq.countTv()) {
                                            editor.putInt("live_size_all", live.length());
                                            editor.apply();
                                            nq.saveLiveStreams(response);
                                            AppConfig.reloadLive = "1";
                                            return "1";
                                        }
                                        return "1";
                                    }
                                    return "1";
                                }
                                return "1";
                            }
                            return "1";
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "1";
                        }
                    }
                    // The interval has not yet passed: status "2", and nothing is fetched.
                    return "2";
                } catch (Exception e) {
                    e.printStackTrace();
                    return "0";
                }
            }
            case 2:
                try {
                    // Posts the MovieRequest held in callback to the server URL; a reply without
                    // epg_listings still counts as success, with an empty list.
                    JSONObject response = new JSONObject(AppUtils.post(((ApiClient) this.source).getServerUrl(), (MovieRequest) this.callback));
                    if (response.has("epg_listings")) {
                        JSONArray listings = response.getJSONArray("epg_listings");
                        for (int i = 0; i < listings.length(); i++) {
                            JSONObject listing = listings.getJSONObject(i);
                            // optString gives an empty string for a missing key, so incomplete
                            // listings still become EpgEntry objects; start and end are read but
                            // not kept.
                            listing.optString("start");
                            listing.optString("end");
                            String title = listing.optString("title");
                            String startTimestamp = listing.optString("start_timestamp");
                            String stopTimestamp = listing.optString("stop_timestamp");
                            EpgEntry epgEntry = new EpgEntry(title, startTimestamp, stopTimestamp);
                            ((ArrayList) this.payload).add(epgEntry);
                        }
                    }
                    return "1";
                } catch (Exception e) {
                    e.printStackTrace();
                    return "0";
                }
            case 3:
                try {
                    // Catch-up listings use getString and getInt, which throw on a missing key;
                    // that ends the mode with "0", though entries added before stay in payload.
                    JSONObject response = new JSONObject(AppUtils.post(((ApiClient) this.source).getServerUrl(), (MovieRequest) this.callback));
                    if (response.has("epg_listings")) {
                        JSONArray listings = response.getJSONArray("epg_listings");
                        for (int i = 0; i < listings.length(); i++) {
                            JSONObject listing = listings.getJSONObject(i);
                            listing.getString("id");
                            String start = listing.getString("start");
                            String end = listing.getString("end");
                            String title = listing.getString("title");
                            listing.getString("description");
                            String startTimestamp = listing.getString("start_timestamp");
                            String stopTimestamp = listing.getString("stop_timestamp");
                            listing.getInt("now_playing");
                            int hasArchive = listing.getInt("has_archive");
                            // Only programmes with has_archive equal to 1 are kept, so the
                            // hasArchive passed to CatchUpEntry is always 1.
                            if (listing.getInt("has_archive") == 1) {
                                CatchUpEntry catchUpEntry = new CatchUpEntry(start, end, title, startTimestamp, stopTimestamp, hasArchive);
                                ((ArrayList) this.payload).add(catchUpEntry);
                            }
                        }
                    }
                    return "1";
                } catch (Exception e) {
                    e.printStackTrace();
                    return "0";
                }
            case 4:
                try {
                    int configMode = AppConfig.mode;
                    String reply = AppUtils.post(AppConfig.makerApiUrl, (MovieRequest) this.source);
                    // No endpoint, or it refused: a quiet failure.
                    if (reply == null) {
                        return "0";
                    }
                    // Each array entry overwrites result and payload, so the last entry's success
                    // and MSG values are the ones reported; an empty array leaves the
                    // constructor's "0" and "" in place.
                    JSONArray entries = new JSONObject(reply).getJSONArray("NEMOSOFTS_APP");
                    for (int i = 0; i < entries.length(); i++) {
                        JSONObject entry = entries.getJSONObject(i);
                        this.result = entry.getString("success");
                        this.payload = entry.getString("MSG");
                    }
                    return "1";
                } catch (Exception e) {
                    e.printStackTrace();
                    return "0";
                }
            default: {
                // Icon download: path stays "0" unless every step succeeds, and only IOException
                // is caught here.
                String iconUrl = ((DownloadItem) this.source).iconUrl;
                String name = (String) this.callback;
                M1_2 m1_2 = (M1_2) this.payload;
                String path = "0";
                try {
                    // An empty icon URL becomes "null", which new URL rejects with a
                    // MalformedURLException (an IOException), so the status is "0".
                    if (iconUrl != null && iconUrl.equals("")) {
                        iconUrl = "null";
                    }
                    URL url = new URL(iconUrl);
                    InputStream inputStream;
                    if (iconUrl.contains("https://")) {
                        URLConnection connection = (HttpsURLConnection) url.openConnection();
                        connection.setDoInput(true);
                        connection.connect();
                        inputStream = connection.getInputStream();
                    } else {
                        URLConnection connection = (HttpURLConnection) url.openConnection();
                        connection.setDoInput(true);
                        connection.connect();
                        inputStream = connection.getInputStream();
                    }
                    Bitmap decodeStream = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                    // A stream that BitmapFactory cannot decode is turned into an IOException, so
                    // it takes the same failure path.
                    if (decodeStream == null) {
                        throw new IOException("Image could not be decoded");
                    }
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // Re-encodes at JPEG quality 80 in memory before writing, so the saved file is
                    // a JPEG whatever format the server sent.
                    decodeStream.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
                    // Files go to a tempim folder under the external files directory of the object
                    // cast to DownloadService, created when missing. Each file is named saveName
                    // plus .jpg; createNewFile leaves an existing file in place, and the stream
                    // then overwrites it.
                    File file = new File(((DownloadService) m1_2.D).getExternalFilesDir("").getAbsolutePath() + File.separator + "tempim");
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    File imageFile = new File(file, name + ".jpg");
                    imageFile.createNewFile();
                    FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
                    fileOutputStream.write(byteArrayOutputStream.toByteArray());
                    fileOutputStream.close();
                    path = imageFile.getAbsolutePath();
                } catch (IOException ignored) {
                }
                this.result = path;
                // The status follows the path: "0" on failure, "1" when a file was written.
                return path.equals("0") ? "0" : "1";
            }
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(String status) {
        // Runs on the main thread with the status from doInBackground; each mode delivers its data
        // through the object its constructor stored.
        switch (this.mode) {
            case 0:
                ((SearchResultsCallback) this.callback).onResult(status, (ArrayList) this.payload);
                super.onPostExecute(status);
                return;
            case 1: {
                // The refresh status is ignored here: the launcher hides its progress view and
                // then continues or fails based only on session.isValid().
                TaggedListener listener = (TaggedListener) this.result;
                LauncherActivity activity = (LauncherActivity) listener.target;
                if (!activity.isFinishing()) {
                    activity.progressView.setVisibility(8);
                    if (Boolean.TRUE.equals(activity.session.isValid())) {
                        activity.proceed();
                        // After proceed, a DispatchRunnable for the listener runs once launchDelay
                        // milliseconds have passed.
                        new Handler().postDelayed(new DispatchRunnable(14, listener), activity.launchDelay);
                    } else {
                        AppUtils.onLaunchFailed(activity);
                    }
                }
                super.onPostExecute(status);
                return;
            }
            case 2:
                ((EpgListener) this.result).onEpgLoaded((ArrayList) this.payload);
                super.onPostExecute(status);
                return;
            case 3: {
                // An empty list shows the empty state, whether it comes from a failure or from
                // having no archived programmes. Otherwise programmes is replaced and a
                // BackgroundTask in mode 5 is started.
                ArrayList entries = (ArrayList) this.payload;
                CatchUpEpgActivity activity = (CatchUpEpgActivity) ((TaggedListener) this.result).target;
                if (!activity.isFinishing()) {
                    activity.progressDialog.dismiss();
                    if (!entries.isEmpty()) {
                        if (!activity.programmes.isEmpty()) {
                            activity.programmes.clear();
                        }
                        activity.programmes.addAll(entries);
                        new BackgroundTask(5, activity).execute(new String[0]);
                    } else {
                        activity.showEmpty();
                    }
                }
                super.onPostExecute(status);
                return;
            }
            case 4:
                ((StatusListener) this.callback).onResult(status, (String) this.result, (String) this.payload);
                super.onPostExecute(status);
                return;
            default: {
                super.onPostExecute(status);
                // Any status but "1" stores the text "null" as the icon path, and the download row
                // is inserted either way.
                if (!status.equals("1")) {
                    this.result = "null";
                }
                String path = (String) this.result;
                DownloadItem item = (DownloadItem) this.source;
                item.iconUrl = path;
                item.tempName = (String) this.callback;
                AppDatabase database = (AppDatabase) ((M1_2) this.payload).C;
                TextCodec codec = database.codec;
                try {
                    // Apostrophes in the name become %27, and the icon path and video URL are
                    // stored only after passing through the database's TextCodec.
                    String name = item.name.replace("'", "%27");
                    String icon = codec.encode(item.iconUrl);
                    String video = codec.encode(item.videoUrl);
                    ContentValues values = new ContentValues();
                    values.put("stream_id", item.streamId);
                    values.put("name", name);
                    values.put("stream_icon", icon);
                    values.put("video_url", video);
                    values.put("container", item.container);
                    values.put("temp_name", item.tempName);
                    // Insert failures are only logged; nothing reports them to the caller.
                    database.db.insert("download_movie", null, values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    @Override // android.os.AsyncTask
    public void onPreExecute() {
        // Shows each mode's loading state on the main thread before doInBackground; mode 5 has no
        // such step.
        switch (this.mode) {
            case 0:
                ((SearchResultsCallback) this.callback).onStart();
                super.onPreExecute();
                return;
            case 1:
                ((LauncherActivity) ((TaggedListener) this.result).target).progressView.setVisibility(0);
                super.onPreExecute();
                return;
            case 2:
                ((EpgListener) this.result).onLoading();
                super.onPreExecute();
                return;
            case 3:
                ((CatchUpEpgActivity) ((TaggedListener) this.result).target).progressDialog.show();
                super.onPreExecute();
                return;
            case 4:
                ((StatusListener) this.callback).onStart();
                super.onPreExecute();
                return;
            default:
                super.onPreExecute();
                return;
        }
    }

    /**
     * Search constructor: the query is carried in result, and a fresh ContentStore on the activity
     * is searched.
     */
    public RemoteFetchTask(SearchActivity searchActivity, String query, SearchResultsCallback searchResultsCallback) {
        this.mode = 0;
        this.payload = new ArrayList();
        this.callback = searchResultsCallback;
        this.result = query;
        this.source = new ContentStore(searchActivity);
    }

    /**
     * Refresh constructor: the ContentStore supplies stored data and the update_date preference,
     * and the ApiClient supplies server details and refresh settings.
     */
    public RemoteFetchTask(LauncherActivity launcherActivity, TaggedListener taggedListener) {
        this.mode = 1;
        this.result = taggedListener;
        this.callback = new request.RequestHelper(launcherActivity, 4);
        this.payload = new ApiClient(launcherActivity);
        this.source = new ContentStore(launcherActivity);
    }

    /**
     * Catch-up EPG constructor: the MovieRequest goes in callback and is posted to the ApiClient's
     * server URL.
     */
    public RemoteFetchTask(CatchUpEpgActivity catchUpEpgActivity, TaggedListener taggedListener, MovieRequest movieRequest) {
        this.mode = 3;
        this.payload = new ArrayList();
        this.result = taggedListener;
        this.callback = movieRequest;
        this.source = new ApiClient(catchUpEpgActivity);
    }

    /**
     * Regular EPG constructor: the same layout as catch-up, but result holds an EpgListener
     * instead of a TaggedListener.
     */
    public RemoteFetchTask(AppCompatActivity appCompatActivity, EpgListener epgListener, MovieRequest movieRequest) {
        this.mode = 2;
        this.payload = new ArrayList();
        this.result = epgListener;
        this.callback = movieRequest;
        this.source = new ApiClient(appCompatActivity);
    }

    /**
     * Icon-download constructor: there is no onPreExecute step, and the M1_2 context is cast again
     * in both doInBackground and onPostExecute.
     */
    public RemoteFetchTask(M1_2 context, DownloadItem item, String saveName) {
        this.mode = 5;
        this.payload = context;
        this.source = item;
        this.callback = saveName;
    }
}
