/*
 * Downloads one kind of catalog (live channels, movies or series, chosen by taskType) from the
 * configured server and caches it on the device as an AsyncTask. onPreExecute zeroes that kind's
 * item count, writes null content to its two cached JSON files, removes the matching preference
 * keys and then calls the listener's onStart. doInBackground fetches the category list first and
 * the item list second, each through AppUtils.sendGetRequest and, if that throws, again through a
 * plain HttpURLConnection. The String result code and the shared errorMessage field reach the
 * listener through onPostExecute, or through onCancelled for live tasks only.
 */
package app.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import request.RequestHelper;
import database.ContentStore;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;

import api.ApiClient;
import callback.LoadCallback;
import tv.player.util.AppCompatActivity;
import tv.player.util.AppUtils;


/**
 * Raw AsyncTask with untyped parameters and result, so doInBackground returns its String code as
 * an Object and each callback casts it back to String before passing it on.
 */
public final class ContentSyncTask extends AsyncTask {
    /**
     * Set immediately before every "3" return and never changed elsewhere after construction, so a
     * "1" or "0" result reaches the listener with the empty string set in the constructor.
     */
    public String errorMessage;
    /**
     * Receives onStart from onPreExecute and then onResult with the code and errorMessage once the
     * background work ends.
     */
    public final LoadCallback listener;
    public final RequestHelper helper;
    /**
     * Supplies the Context for file writes and a single SharedPreferences.Editor that every step
     * in this class reuses, calling apply after each group of edits.
     */
    public final ContentStore storage;
    /**
     * Server address and credentials are copied once from ApiClient in the constructor, so changes
     * made there while the task runs do not affect it.
     */
    public final String baseUrl;
    public final String username;
    public final String password;

    // 0 = live, 1 = movies, anything else = series
    public final int taskType;

    public ContentSyncTask(AppCompatActivity appCompatActivity, LoadCallback listener, int taskType) {
        this.taskType = taskType;
        // Starts empty so that a successful run reports an empty message alongside "1".
        this.errorMessage = "";
        this.listener = listener;
        this.helper = new RequestHelper(appCompatActivity, 4);
        this.storage = new ContentStore(appCompatActivity);

        // The ApiClient is used only here to read the three connection values; it is not kept as a
        // field.
        ApiClient apiClient = new ApiClient(appCompatActivity);
        this.baseUrl = apiClient.getServerUrl();
        this.username = apiClient.getUsername();
        this.password = apiClient.getPassword();
    }

    // Returns "1" on success, "3" on a handled failure (see errorMessage), "0" on an unexpected error.
    @Override
    public final Object doInBackground(Object[] objArr) {
        // Live sync is inline (case 0), movies go to fetchMovies, and every other value, including
        // negative numbers, runs the series sync.
        switch (this.taskType) {
            case 0: {
                try {
                    try {
                        // Any exception here, whether from the request or from parsing the body as
                        // a JSON array, switches to the direct-request fallback in the catch
                        // below; an empty body or an empty array instead ends the task with "3"
                        // and the fallback is never tried.
                        String liveCatResponse = AppUtils.sendGetRequest(this.baseUrl, RequestHelper.forAction("get_live_categories", this.username, this.password));
                        if (liveCatResponse.isEmpty()) {
                            this.errorMessage = "No live categories found";
                            return "3";
                        }
                        // The array is parsed only to check that it is non-empty; the raw response
                        // text, not the parsed array, is what gets stored.
                        JSONArray liveCatArray = new JSONArray(liveCatResponse);
                        if (liveCatArray.length() == 0) {
                            this.errorMessage = "No live categories found";
                            return "3";
                        }
                        // The category list is kept as a file rather than a preference, and the
                        // old json_live_cat preference entry is removed alongside it, the same
                        // pairing that onPreExecute resets.
                        AppUtils.writeFile(this.storage.context, "json_live_cat.json", liveCatResponse);
                        SharedPreferences.Editor editor = this.storage.editor;
                        editor.remove("json_live_cat");
                        editor.apply();
                    } catch (Exception e) {
                        // Fall back to a direct request when the regular one fails
                        String liveCatJson;
                        HttpURLConnection connection = null;
                        BufferedReader responseReader = null;
                        try {
                            // The fallback repeats the same action by appending username, password
                            // and action to baseUrl as query parameters, with the values
                            // concatenated exactly as stored.
                            URL liveCatUrl = new URL(this.baseUrl + "?username=" + this.username + "&password=" + this.password + "&action=get_live_categories");
                            connection = (HttpURLConnection) liveCatUrl.openConnection();
                            connection.setRequestMethod("GET");
                            // Connection failures surface as IOException from connect or
                            // getInputStream, including an error HTTP status reported by
                            // getInputStream, and are handled by the catch below.
                            connection.connect();
                            InputStream inputStream = connection.getInputStream();
                            // Any "3" return inside this try still runs the finally block, so the
                            // connection is disconnected and the reader closed before the task
                            // ends.
                            if (inputStream == null) {
                                this.errorMessage = "Please try again";
                                return "3";
                            }
                            responseReader = new BufferedReader(new InputStreamReader(inputStream));
                            StringBuilder liveCatBuilder = new StringBuilder();
                            // readLine strips line terminators, so a body spread over several
                            // lines is joined with nothing between them; for a JSON array this
                            // changes only whitespace between tokens.
                            while (true) {
                                String line = responseReader.readLine();
                                if (line == null) {
                                    break;
                                }
                                liveCatBuilder.append(line);
                            }
                            // A response that produced no characters at all is reported as a retry
                            // case rather than as an empty category list.
                            if (liveCatBuilder.length() == 0) {
                                this.errorMessage = "Please try again";
                                return "3";
                            }
                            liveCatJson = liveCatBuilder.toString();
                        } catch (IOException liveCatException) {
                            liveCatException.printStackTrace();
                            liveCatJson = "";
                        } finally {
                            // Both resources are null-checked because the failure may happen
                            // before the connection is opened or before the reader is created.
                            if (connection != null) {
                                connection.disconnect();
                            }
                            if (responseReader != null) {
                                try {
                                    responseReader.close();
                                } catch (IOException io) {
                                    io.printStackTrace();
                                }
                            }
                        }
                        try {
                            // Distinguishes a well-formed but empty array, which gets the "No live
                            // categories found" message, from unparseable text, which throws into
                            // the catch and gets the retry message.
                            if (new JSONArray(liveCatJson).length() == 0) {
                                this.errorMessage = "No live categories found";
                                return "3";
                            }
                            if (liveCatJson != null) {
                                // Same storage step as the regular path: file holds the raw text
                                // and the preference key is dropped.
                                AppUtils.writeFile(this.storage.context, "json_live_cat.json", liveCatJson);
                                SharedPreferences.Editor editor = this.storage.editor;
                                editor.remove("json_live_cat");
                                editor.apply();
                            }
                        } catch (Exception liveCatParseException) {
                            this.errorMessage = "Please try again";
                            return "3";
                        }
                    }
                    // Streams are requested only after categories were saved by one of the two
                    // routes; if this step fails the task returns "3" but the category file
                    // written above stays in place.
                    try {
                        String streamsResponse = AppUtils.sendGetRequest(this.baseUrl, RequestHelper.forAction("get_live_streams", this.username, this.password));
                        if (streamsResponse.isEmpty()) {
                            this.errorMessage = "No live found";
                            return "3";
                        }
                        JSONArray streamsArray = new JSONArray(streamsResponse);
                        if (streamsArray.length() == 0) {
                            this.errorMessage = "No live found";
                            return "3";
                        }
                        // The stream count goes into live_size_all before the body is handed to
                        // ContentStore; for example, a response array of 250 items stores 250,
                        // replacing the 0 written in onPreExecute.
                        int length = streamsArray.length();
                        SharedPreferences.Editor editor = this.storage.editor;
                        editor.putInt("live_size_all", length);
                        editor.apply();
                        // ContentStore receives the raw response text, not the parsed array.
                        this.storage.saveLiveStreams(streamsResponse);
                    } catch (Exception e6) {
                        // Fall back to a direct request when the regular one fails
                        String streamsJson;
                        HttpURLConnection streamConnection = null;
                        BufferedReader streamReader = null;
                        try {
                            // Same direct-request fallback as for categories, now with the
                            // get_live_streams action.
                            URL streamUrl = new URL(this.baseUrl + "?username=" + this.username + "&password=" + this.password + "&action=get_live_streams");
                            streamConnection = (HttpURLConnection) streamUrl.openConnection();
                            streamConnection.setRequestMethod("GET");
                            streamConnection.connect();
                            InputStream responseStream = streamConnection.getInputStream();
                            if (responseStream == null) {
                                this.errorMessage = "Please try again";
                                return "3";
                            }
                            streamReader = new BufferedReader(new InputStreamReader(responseStream));
                            StringBuilder streamsBuilder = new StringBuilder();
                            while (true) {
                                String streamLine = streamReader.readLine();
                                if (streamLine == null) {
                                    break;
                                }
                                streamsBuilder.append(streamLine);
                            }
                            // As with categories, a body that yields no characters gets the retry
                            // message and the finally block still cleans up first.
                            if (streamsBuilder.length() == 0) {
                                this.errorMessage = "Please try again";
                                return "3";
                            }
                            streamsJson = streamsBuilder.toString();
                        } catch (IOException streamException) {
                            streamException.printStackTrace();
                            streamsJson = "";
                        } finally {
                            if (streamConnection != null) {
                                streamConnection.disconnect();
                            }
                            if (streamReader != null) {
                                try {
                                    streamReader.close();
                                } catch (IOException io2) {
                                    io2.printStackTrace();
                                }
                            }
                        }
                        try {
                            // Parsing both validates the text and gives the count stored in
                            // live_size_all; a parse error or an exception from saveLiveStreams
                            // falls to the catch below.
                            JSONArray streamsArrayFallback = new JSONArray(streamsJson);
                            if (streamsArrayFallback.length() == 0) {
                                this.errorMessage = "No live found";
                                return "3";
                            }
                            int length2 = streamsArrayFallback.length();
                            SharedPreferences.Editor editor = this.storage.editor;
                            editor.putInt("live_size_all", length2);
                            editor.apply();
                            this.storage.saveLiveStreams(streamsJson);
                        } catch (Exception e7) {
                            this.errorMessage = "Please try again";
                            return "3";
                        }
                    }
                    // Reached only when both the category list and the stream list were stored,
                    // each by either the regular request or the fallback.
                    return "1";
                } catch (Exception e8) {
                    e8.printStackTrace();
                    return "0";
                }
            }
            case 1: {
                // Movies use the same two-step, two-route flow, kept in a separate method.
                return fetchMovies(objArr);
            }
            default: {
                // Series sync mirrors the live branch step for step, using the series actions,
                // json_series_cat.json, the json_series_cat key and series_size_all.
                try {
                    try {
                        // An exception from the request or from the JSON parse goes to the direct
                        // fallback below; an empty body or array returns "3" with the series
                        // category message.
                        String seriesCatResponse = AppUtils.sendGetRequest(this.baseUrl, RequestHelper.forAction("get_series_categories", this.username, this.password));
                        if (seriesCatResponse.isEmpty()) {
                            this.errorMessage = "No series categories found";
                            return "3";
                        }
                        JSONArray seriesCatArray = new JSONArray(seriesCatResponse);
                        if (seriesCatArray.length() == 0) {
                            this.errorMessage = "No series categories found";
                            return "3";
                        }
                        // Raw text is cached to the file and the json_series_cat preference entry
                        // removed, matching the reset done in onPreExecute.
                        AppUtils.writeFile(this.storage.context, "json_series_cat.json", seriesCatResponse);
                        SharedPreferences.Editor editor = this.storage.editor;
                        editor.remove("json_series_cat");
                        editor.apply();
                    } catch (Exception e17) {
                        // Fall back to a direct request when the regular one fails
                        String seriesCatJson;
                        HttpURLConnection connection = null;
                        BufferedReader responseReader = null;
                        try {
                            // Direct request for series categories, built from the same unencoded
                            // query parameters as the other fallbacks.
                            URL seriesCatUrl = new URL(this.baseUrl + "?username=" + this.username + "&password=" + this.password + "&action=get_series_categories");
                            connection = (HttpURLConnection) seriesCatUrl.openConnection();
                            connection.setRequestMethod("GET");
                            connection.connect();
                            InputStream inputStream = connection.getInputStream();
                            if (inputStream == null) {
                                this.errorMessage = "Please try again";
                                return "3";
                            }
                            responseReader = new BufferedReader(new InputStreamReader(inputStream));
                            StringBuilder seriesCatBuilder = new StringBuilder();
                            while (true) {
                                String line = responseReader.readLine();
                                if (line == null) {
                                    break;
                                }
                                seriesCatBuilder.append(line);
                            }
                            if (seriesCatBuilder.length() == 0) {
                                this.errorMessage = "Please try again";
                                return "3";
                            }
                            seriesCatJson = seriesCatBuilder.toString();
                        } catch (IOException e22) {
                            e22.printStackTrace();
                            seriesCatJson = "";
                        } finally {
                            if (connection != null) {
                                connection.disconnect();
                            }
                            if (responseReader != null) {
                                try {
                                    responseReader.close();
                                } catch (IOException io15) {
                                    io15.printStackTrace();
                                }
                            }
                        }
                        try {
                            // An empty but valid array yields the series category message;
                            // unparseable text throws and yields the retry message instead.
                            if (new JSONArray(seriesCatJson).length() == 0) {
                                this.errorMessage = "No series categories found";
                                return "3";
                            }
                            if (seriesCatJson != null) {
                                AppUtils.writeFile(this.storage.context, "json_series_cat.json", seriesCatJson);
                                SharedPreferences.Editor editor = this.storage.editor;
                                editor.remove("json_series_cat");
                                editor.apply();
                            }
                        } catch (Exception seriesCatParseException) {
                            this.errorMessage = "Please try again";
                            return "3";
                        }
                    }
                    // Series items are fetched only once categories are stored; a failure here
                    // leaves the new category file in place and returns "3".
                    try {
                        String seriesResponse = AppUtils.sendGetRequest(this.baseUrl, RequestHelper.forAction("get_series", this.username, this.password));
                        if (seriesResponse.isEmpty()) {
                            this.errorMessage = "No series found";
                            return "3";
                        }
                        JSONArray seriesArray = new JSONArray(seriesResponse);
                        if (seriesArray.length() == 0) {
                            this.errorMessage = "No series found";
                            return "3";
                        }
                        // The series count is stored before saveSeries, so if saveSeries throws,
                        // series_size_all already holds the new count when the fallback runs.
                        int length = seriesArray.length();
                        SharedPreferences.Editor editor = this.storage.editor;
                        editor.putInt("series_size_all", length);
                        editor.apply();
                        this.storage.saveSeries(seriesResponse);
                    } catch (Exception e18) {
                        // Fall back to a direct request when the regular one fails
                        String seriesJson;
                        HttpURLConnection streamConnection = null;
                        BufferedReader streamReader = null;
                        try {
                            // Direct fallback for the series list with the get_series action.
                            URL streamUrl = new URL(this.baseUrl + "?username=" + this.username + "&password=" + this.password + "&action=get_series");
                            streamConnection = (HttpURLConnection) streamUrl.openConnection();
                            streamConnection.setRequestMethod("GET");
                            streamConnection.connect();
                            InputStream responseStream = streamConnection.getInputStream();
                            if (responseStream == null) {
                                this.errorMessage = "Please try again";
                                return "3";
                            }
                            streamReader = new BufferedReader(new InputStreamReader(responseStream));
                            StringBuilder seriesBuilder = new StringBuilder();
                            while (true) {
                                String streamLine = streamReader.readLine();
                                if (streamLine == null) {
                                    break;
                                }
                                seriesBuilder.append(streamLine);
                            }
                            if (seriesBuilder.length() == 0) {
                                this.errorMessage = "Please try again";
                                return "3";
                            }
                            seriesJson = seriesBuilder.toString();
                        } catch (IOException e19) {
                            e19.printStackTrace();
                            seriesJson = "";
                        } finally {
                            if (streamConnection != null) {
                                streamConnection.disconnect();
                            }
                            if (streamReader != null) {
                                try {
                                    streamReader.close();
                                } catch (IOException io13) {
                                    io13.printStackTrace();
                                }
                            }
                        }
                        try {
                            // Parse validates the fallback body and supplies the count; any
                            // failure here, including from saveSeries, becomes the retry message.
                            JSONArray seriesArray2 = new JSONArray(seriesJson);
                            if (seriesArray2.length() == 0) {
                                this.errorMessage = "No series found";
                                return "3";
                            }
                            int length2 = seriesArray2.length();
                            SharedPreferences.Editor editor = this.storage.editor;
                            editor.putInt("series_size_all", length2);
                            editor.apply();
                            this.storage.saveSeries(seriesJson);
                        } catch (Exception e20) {
                            this.errorMessage = "Please try again";
                            return "3";
                        }
                    }
                    // Success requires both series categories and series items to have been
                    // stored.
                    return "1";
                } catch (Exception e21) {
                    e21.printStackTrace();
                    return "0";
                }
            }
        }
    }

    @Override
    public void onCancelled(Object obj) {
        switch (this.taskType) {
            case 0: {
                String mode = (String) obj;
                this.listener.onResult(mode, this.errorMessage);
                super.onCancelled(mode);
                break;
            }
            default:
                super.onCancelled(obj);
                break;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        // All three branches do the same thing; the cast is valid because doInBackground returns
        // only String codes.
        switch (this.taskType) {
            case 0: {
                String mode = (String) obj;
                this.listener.onResult(mode, this.errorMessage);
                super.onPostExecute(mode);
                break;
            }
            case 1: {
                String str = (String) obj;
                this.listener.onResult(str, this.errorMessage);
                super.onPostExecute(str);
                break;
            }
            default: {
                String str = (String) obj;
                this.listener.onResult(str, this.errorMessage);
                super.onPostExecute(str);
                break;
            }
        }
    }

    @Override
    public final void onPreExecute() {
        switch (this.taskType) {
            case 0: {
                ContentStore storage = this.storage;
                SharedPreferences.Editor editor = storage.editor;
                // Zeroing the count first means a failed or partial run never leaves the previous
                // total in live_size_all.
                editor.putInt("live_size_all", 0);
                Context context = storage.context;
                AppUtils.writeFile(context, "json_live.json", null);
                editor.remove("json_live");
                AppUtils.writeFile(context, "json_live_cat.json", null);
                editor.remove("json_live_cat");
                editor.apply();
                // The listener hears onStart only after the reset edits have been queued with
                // apply.
                this.listener.onStart();
                super.onPreExecute();
                break;
            }
            case 1: {
                ContentStore storage2 = this.storage;
                SharedPreferences.Editor editor = storage2.editor;
                // Same reset for movies: movie_size_all to 0, both movie files and both movie
                // preference keys.
                editor.putInt("movie_size_all", 0);
                Context context = storage2.context;
                AppUtils.writeFile(context, "json_movie.json", null);
                editor.remove("json_movie");
                AppUtils.writeFile(context, "json_movie_cat.json", null);
                editor.remove("json_movie_cat");
                editor.apply();
                this.listener.onStart();
                super.onPreExecute();
                break;
            }
            default: {
                ContentStore storage3 = this.storage;
                SharedPreferences.Editor editor = storage3.editor;
                // Series reset covers series_size_all, json_series.json and json_series_cat.json
                // plus their preference keys.
                editor.putInt("series_size_all", 0);
                Context context = storage3.context;
                AppUtils.writeFile(context, "json_series.json", null);
                editor.remove("json_series");
                AppUtils.writeFile(context, "json_series_cat.json", null);
                editor.remove("json_series_cat");
                editor.apply();
                this.listener.onStart();
                super.onPreExecute();
                break;
            }
        }
    }

    /**
     * Movie sync for taskType 1, following the live branch: categories through the regular request
     * or the direct fallback, then movie streams the same way, returning "1", "3" or "0" with the
     * same meanings.
     */
    private final Object fetchMovies(Object[] objArr) {
        try {
            try {
                // The get_vod_categories action supplies movie categories; any exception from the
                // request or the parse sends control to the fallback below.
                String categoriesResponse = AppUtils.sendGetRequest(this.baseUrl, RequestHelper.forAction("get_vod_categories", this.username, this.password));
                if (categoriesResponse.isEmpty()) {
                    this.errorMessage = "No movie categories found";
                    return "3";
                }
                if (new JSONArray(categoriesResponse).length() == 0) {
                    this.errorMessage = "No movie categories found";
                    return "3";
                }
                // The raw category text goes to json_movie_cat.json and the json_movie_cat
                // preference entry is removed.
                AppUtils.writeFile(this.storage.context, "json_movie_cat.json", categoriesResponse);
                SharedPreferences.Editor editor = this.storage.editor;
                editor.remove("json_movie_cat");
                editor.apply();
            } catch (Exception e) {
                // Fall back to a direct request when the regular one fails
                String categoriesJson;
                HttpURLConnection connection = null;
                BufferedReader bufferedReader = null;
                try {
                    // Fallback URL built from baseUrl with username, password and the
                    // get_vod_categories action as query parameters.
                    URL url = new URL(this.baseUrl + "?username=" + this.username + "&password=" + this.password + "&action=get_vod_categories");
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    connection.connect();
                    InputStream inputStream = connection.getInputStream();
                    if (inputStream == null) {
                        this.errorMessage = "Please try again";
                        return "3";
                    }
                    bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder categoriesBuilder = new StringBuilder();
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        categoriesBuilder.append(readLine);
                    }
                    // An empty body ends with the retry message; the finally block still
                    // disconnects and closes before the return completes.
                    if (categoriesBuilder.length() == 0) {
                        this.errorMessage = "Please try again";
                        return "3";
                    }
                    categoriesJson = categoriesBuilder.toString();
                } catch (IOException e2) {
                    e2.printStackTrace();
                    categoriesJson = "";
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                    if (bufferedReader != null) {
                        try {
                            bufferedReader.close();
                        } catch (IOException e3) {
                            e3.printStackTrace();
                        }
                    }
                }
                try {
                    // An empty array gives the movie category message; unparseable text throws and
                    // gives the retry message.
                    if (new JSONArray(categoriesJson).length() == 0) {
                        this.errorMessage = "No movie categories found";
                        return "3";
                    }
                    if (categoriesJson != null) {
                        AppUtils.writeFile(this.storage.context, "json_movie_cat.json", categoriesJson);
                        SharedPreferences.Editor editor = this.storage.editor;
                        editor.remove("json_movie_cat");
                        editor.apply();
                    }
                } catch (Exception e5) {
                    this.errorMessage = "Please try again";
                    return "3";
                }
            }
            // Movie streams are fetched only after categories are stored; a failure here returns
            // "3" and keeps the category file just written.
            try {
                String moviesResponse = AppUtils.sendGetRequest(this.baseUrl, RequestHelper.forAction("get_vod_streams", this.username, this.password));
                if (moviesResponse.isEmpty()) {
                    this.errorMessage = "No movie found";
                    return "3";
                }
                JSONArray moviesArray = new JSONArray(moviesResponse);
                if (moviesArray.length() == 0) {
                    this.errorMessage = "No movie found";
                    return "3";
                }
                // The count goes to movie_size_all before saveMovies; for example, 1200 returned
                // movies store 1200 in place of the 0 set in onPreExecute.
                int length = moviesArray.length();
                SharedPreferences.Editor editor = this.storage.editor;
                editor.putInt("movie_size_all", length);
                editor.apply();
                this.storage.saveMovies(moviesResponse);
            } catch (Exception e6) {
                // Fall back to a direct request when the regular one fails
                String moviesJson;
                HttpURLConnection moviesConnection = null;
                BufferedReader moviesReader = null;
                try {
                    // Direct fallback for movie streams with the get_vod_streams action.
                    URL url2 = new URL(this.baseUrl + "?username=" + this.username + "&password=" + this.password + "&action=get_vod_streams");
                    moviesConnection = (HttpURLConnection) url2.openConnection();
                    moviesConnection.setRequestMethod("GET");
                    moviesConnection.connect();
                    InputStream inputStream2 = moviesConnection.getInputStream();
                    if (inputStream2 == null) {
                        this.errorMessage = "Please try again";
                        return "3";
                    }
                    moviesReader = new BufferedReader(new InputStreamReader(inputStream2));
                    StringBuilder moviesBuilder = new StringBuilder();
                    while (true) {
                        String readLine2 = moviesReader.readLine();
                        if (readLine2 == null) {
                            break;
                        }
                        moviesBuilder.append(readLine2);
                    }
                    if (moviesBuilder.length() == 0) {
                        this.errorMessage = "Please try again";
                        return "3";
                    }
                    moviesJson = moviesBuilder.toString();
                } catch (IOException e7) {
                    e7.printStackTrace();
                    moviesJson = "";
                } finally {
                    if (moviesConnection != null) {
                        moviesConnection.disconnect();
                    }
                    if (moviesReader != null) {
                        try {
                            moviesReader.close();
                        } catch (IOException e8) {
                            e8.printStackTrace();
                        }
                    }
                }
                try {
                    // Validates the fallback body and takes its length for movie_size_all; a parse
                    // error or an exception from saveMovies becomes the retry message.
                    JSONArray moviesArrayFallback = new JSONArray(moviesJson);
                    if (moviesArrayFallback.length() == 0) {
                        this.errorMessage = "No movie found";
                        return "3";
                    }
                    int length2 = moviesArrayFallback.length();
                    SharedPreferences.Editor editor = this.storage.editor;
                    editor.putInt("movie_size_all", length2);
                    editor.apply();
                    this.storage.saveMovies(moviesJson);
                } catch (Exception e10) {
                    this.errorMessage = "Please try again";
                    return "3";
                }
            }
            // Returned only after both the category file and the movie list were stored.
            return "1";
        } catch (Exception e11) {
            e11.printStackTrace();
            return "0";
        }
    }
}
