/*
 * Keeps the app's downloaded content as JSON array files in the app's private files directory,
 * plus a few settings in a private SharedPreferences file. Save methods write raw JSON text
 * through write(). Every getter, search and count re-reads and re-parses the whole file through
 * read(), so nothing is cached between calls, and a missing or unparsable file yields an empty
 * list or a count of zero. M3U playlists take a separate path: saveChannels() turns Movie objects
 * into a compact JSON form, and playlist() splits them into live and video entries and numbers
 * their groups in first-seen order. The second constructor also shows a PIN dialog that gates a
 * category load.
 */
package database;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Set;

import app.listing.ContentListener;
import app.model.ContentItem;
import model.CategoryItem;
import model.Movie;
import tv.player.R;

/** The app's local content store (the json_* lists ContentSyncTask saves, plus settings) and its category-lock PIN dialog. */
public class ContentStore {
    /**
     * Name of the private preferences file; DialogHelper's start notice opens the same name as a
     * literal, so both use one file.
     */
    public static final String PREFS = "streambox_sph";
    public final Context context;
    public final SharedPreferences preferences;
    /**
     * One editor is shared by all methods; queued edits are written only when apply() is called,
     * which among these methods only clearAll() does.
     */
    public final SharedPreferences.Editor editor;

    public ContentStore(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /** Asks for the category-lock PIN; the listener loads the category only when the right PIN is entered. */
    public ContentStore(Context context, int index, ContentListener listener) {
        // Sets up the preferences first; the dialog is then shown from inside the constructor, so
        // the context must be able to host a dialog, such as an Activity.
        this(context);
        final EditText input = new EditText(context);
        // Numeric keyboard with masked echo, so the typed PIN is not shown.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        input.setHint(R.string.category_lock_hint);
        new AlertDialog.Builder(context)
                .setTitle(R.string.category_lock_title)
                .setMessage(R.string.category_lock_message)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The typed text must equal the PIN string resource exactly, with no trimming,
                    // so a stray space counts as wrong; only a match calls onLoadMore(), and a
                    // mismatch just shows a toast as the dialog closes.
                    if (input.getText().toString().equals(context.getString(R.string.category_lock_pin))) {
                        listener.onLoadMore();
                    } else {
                        Toast.makeText(context, R.string.category_lock_wrong, Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    // ---- files ----

    private File file(String name) {
        // Every content file sits directly in the internal files directory, for example
        // json_live.json.
        return new File(context.getFilesDir(), name);
    }

    /**
     * Replaces the whole file with the UTF-8 bytes of text; any I/O failure is only printed, and
     * the caller is not told.
     */
    private void write(String name, String text) {
        try (FileOutputStream out = new FileOutputStream(file(name))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole file into memory in 8 KB chunks and parses it as one JSON array; a missing
     * file, a read error or text that is not a JSON array all end in a new empty array, so callers
     * never get null.
     */
    private JSONArray read(String name) {
        try {
            File f = file(name);
            if (f.exists()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (FileInputStream in = new FileInputStream(f)) {
                    byte[] buffer = new byte[8192];
                    // read() returns -1 at end of stream, and the loop stops on any count that is
                    // not positive.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                // Decodes all the bytes at once after the loop, so a multi-byte UTF-8 character
                // split across two buffer reads is still rebuilt correctly.
                return new JSONArray(out.toString("UTF-8"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new JSONArray();
    }

    /** Stores the live streams list. */
    public void saveLiveStreams(String json) {
        // Stores the text without checking that it parses; a malformed payload is later read back
        // as an empty list.
        write("json_live.json", json);
    }

    /** Stores the movie (VOD) streams list. */
    public void saveMovies(String json) {
        write("json_movie.json", json);
    }

    /** Stores the series list. */
    public void saveSeries(String json) {
        write("json_series.json", json);
    }

    /** Forgets the stored content of the current account. */
    public void clearAll() {
        // Each base name is used twice: the file name gets .json appended, while the preference
        // key is the bare name. Deleting a file that does not exist just returns false and is not
        // an error.
        for (String name : new String[]{"json_live", "json_live_cat", "json_movie", "json_movie_cat", "json_series", "json_series_cat", "json_playlist"}) {
            file(name + ".json").delete();
            editor.remove(name);
        }
        // The three size totals are removed in the same batch, and one apply() writes all the
        // queued removals asynchronously.
        editor.remove("live_size_all").remove("movie_size_all").remove("series_size_all").apply();
    }

    // ---- categories ----

    private static ArrayList<CategoryItem> categories(JSONArray array) {
        // Entries that are not JSON objects are skipped; a missing id or name becomes an empty
        // string through optString, so a category is not dropped for lacking one.
        ArrayList<CategoryItem> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o != null) {
                list.add(new CategoryItem(o.optString("category_id"), o.optString("category_name")));
            }
        }
        return list;
    }

    /** Live categories. */
    public ArrayList<CategoryItem> getLiveCategories() {
        return categories(read("json_live_cat.json"));
    }

    /** Movie categories. */
    public ArrayList<CategoryItem> getMovieCategories() {
        return categories(read("json_movie_cat.json"));
    }

    /** Series categories. */
    public ArrayList<CategoryItem> getSeriesCategories() {
        return categories(read("json_series_cat.json"));
    }

    /** Live categories that hold at least one channel with a catch-up archive. */
    public ArrayList<CategoryItem> getCatchUpCategories() {
        // The first pass collects the category ids of channels whose tv_archive is exactly 1, and
        // a missing flag counts as 0. A set records each category once, even when it has many
        // archive channels.
        Set<String> ids = new HashSet<>();
        JSONArray live = read("json_live.json");
        for (int i = 0; i < live.length(); i++) {
            JSONObject o = live.optJSONObject(i);
            if (o != null && o.optInt("tv_archive", 0) == 1) {
                ids.add(o.optString("category_id"));
            }
        }
        // The second pass follows the live category list, keeping its order and only its entries,
        // so an id used by channels but absent from json_live_cat.json is left out. Example:
        // archive channels in categories 3 and 7 with the category list [1,3,7] give [3,7].
        ArrayList<CategoryItem> list = new ArrayList<>();
        for (CategoryItem item : getLiveCategories()) {
            if (ids.contains(item.id)) {
                list.add(item);
            }
        }
        return list;
    }

    /** Channels of one category that have a catch-up archive. */
    public ArrayList<Movie> getCatchUpStreams(String categoryId) {
        ArrayList<Movie> list = new ArrayList<>();
        JSONArray live = read("json_live.json");
        for (int i = 0; i < live.length(); i++) {
            JSONObject o = live.optJSONObject(i);
            // A null categoryId matches nothing, since equals(null) is false.
            if (o != null && o.optInt("tv_archive", 0) == 1 && o.optString("category_id").equals(categoryId)) {
                list.add(movie(o));
            }
        }
        return list;
    }

    // ---- streams ----

    private static Movie movie(JSONObject o) {
        // Copies one stream object into a Movie. The name also fills title and stream_icon also
        // fills posterUrl, so screens that read either field see the same value; missing fields
        // become empty strings.
        Movie m = new Movie();
        m.name = o.optString("name");
        m.title = m.name;
        m.streamId = o.optString("stream_id");
        m.icon = o.optString("stream_icon");
        m.posterUrl = m.icon;
        m.rating = o.optString("rating");
        m.categoryId = o.optString("category_id");
        m.added = o.optString("added");
        m.movieUrl = o.optString("direct_source");
        return m;
    }

    /**
     * A null query keeps every object entry; otherwise only entries whose name contains the query
     * are kept.
     */
    private static ArrayList<Movie> movies(JSONArray array, String query) {
        ArrayList<Movie> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o != null && matches(o.optString("name"), query)) {
                list.add(movie(o));
            }
        }
        return list;
    }

    private static boolean matches(String name, String query) {
        // Case-insensitive substring test that lowercases both sides with the device locale; a
        // null query matches every name.
        return query == null || name.toLowerCase(Locale.getDefault()).contains(query.toLowerCase(Locale.getDefault()));
    }

    /** All movies. */
    public ArrayList<Movie> getMovies() {
        return movies(read("json_movie.json"), null);
    }

    /** Live channels whose name holds the query. */
    public ArrayList<Movie> searchLive(String query) {
        return movies(read("json_live.json"), query);
    }

    /** Movies whose name holds the query. */
    public ArrayList<Movie> searchMovies(String query) {
        return movies(read("json_movie.json"), query);
    }

    /**
     * An entry must pass both filters: its name must match the query, where null means any name,
     * and when categoryId is non-null its category_id must be exactly that value.
     */
    private static ArrayList<ContentItem> series(JSONArray array, String categoryId, String query) {
        ArrayList<ContentItem> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o == null || !matches(o.optString("name"), query)
                    || (categoryId != null && !o.optString("category_id").equals(categoryId))) {
                continue;
            }
            list.add(new ContentItem(o.optString("name"), o.optString("series_id"), o.optString("cover"), o.optString("rating")));
        }
        return list;
    }

    /** Series of one category. */
    public ArrayList<ContentItem> getSeries(String categoryId) {
        return series(read("json_series.json"), categoryId, null);
    }

    /** All series. */
    public ArrayList<ContentItem> getAllSeries() {
        return series(read("json_series.json"), null, null);
    }

    /** Series whose name holds the query. */
    public ArrayList<ContentItem> searchSeries(String query) {
        return series(read("json_series.json"), null, query);
    }

    public int countTv() {
        // Counts every array entry, including any that are not objects, and parses the whole file
        // on each call; a missing file counts as 0.
        return read("json_live.json").length();
    }

    public int countMovies() {
        return read("json_movie.json").length();
    }

    public int countSeries() {
        return read("json_series.json").length();
    }

    /** Newest-first order for movies. */
    public Boolean isMovieNewestFirst() {
        // Returns false until movie_order has been stored in the preferences; the result is
        // autoboxed to Boolean.
        return preferences.getBoolean("movie_order", false);
    }

    /** Newest-first order for series. */
    public Boolean isSeriesNewestFirst() {
        return preferences.getBoolean("series_order", false);
    }

    // ---- M3U playlist ----

    /** Stores the channels of a loaded M3U playlist (title, movieUrl, icon and the group name in categoryId). */
    public void saveChannels(ArrayList<Movie> channels) {
        // Each Movie becomes an object with name, url, icon and group. The title is preferred for
        // name and icon for icon, falling back to name and posterUrl when they are empty. Both
        // title and icon must be non-null, since isEmpty() is called on them.
        JSONArray array = new JSONArray();
        try {
            for (Movie m : channels) {
                array.put(new JSONObject().put("name", m.title.isEmpty() ? m.name : m.title).put("url", m.movieUrl)
                        .put("icon", m.icon.isEmpty() ? m.posterUrl : m.icon).put("group", m.categoryId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Written even after an exception, so the file then holds only the channels converted
        // before it.
        write("json_playlist.json", array.toString());
    }

    private static boolean isVideoFile(String url) {
        // Locale.ROOT makes the check independent of the device language. A URL counts as a video
        // file if it contains /movie/ or ends in .mp4, .mkv or .avi; any other URL, including one
        // with a query string after the extension, is treated as live.
        String u = url.toLowerCase(Locale.ROOT);
        return u.contains("/movie/") || u.endsWith(".mp4") || u.endsWith(".mkv") || u.endsWith(".avi");
    }

    /** Playlist entries of one kind (live or video files); categoryId is the index of the group in getPlaylistGroups(). */
    private ArrayList<Movie> playlist(boolean videos, ArrayList<String> groups) {
        ArrayList<Movie> list = new ArrayList<>();
        // Maps each group name to its index in first-seen order; LinkedHashMap keeps insertion
        // order, so keySet() lines up with the indexes. Example: groups News, Sport, News give
        // News=0 and Sport=1.
        LinkedHashMap<String, Integer> index = new LinkedHashMap<>();
        JSONArray array = read("json_playlist.json");
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            // Keeps only entries on the requested side of isVideoFile, so the live and video lists
            // never share an entry.
            if (o == null || isVideoFile(o.optString("url")) != videos) {
                continue;
            }
            String group = o.optString("group");
            if (!index.containsKey(group)) {
                index.put(group, index.size());
            }
            Movie m = new Movie();
            m.name = o.optString("name");
            m.title = m.name;
            m.movieUrl = o.optString("url");
            // The URL doubles as the stream id, since saveChannels() stores no separate id.
            m.streamId = m.movieUrl;
            m.icon = o.optString("icon");
            m.posterUrl = m.icon;
            // categoryId holds the group's index as text, not its name, matching the ids that
            // getPlaylistGroups() hands out.
            m.categoryId = String.valueOf(index.get(group));
            list.add(m);
        }
        // Groups are gathered only from entries of the requested kind, so a group that holds only
        // videos is missing from the live group list.
        if (groups != null) {
            groups.addAll(index.keySet());
        }
        return list;
    }

    /** Live entries of the playlist. */
    public ArrayList<Movie> getPlaylistLive() {
        return playlist(false, null);
    }

    /** Video-file entries of the playlist. */
    public ArrayList<Movie> getPlaylistVideos() {
        return playlist(true, null);
    }

    /** Groups of the playlist: 4 live, 5 videos. */
    public ArrayList<CategoryItem> getPlaylistGroups(int type) {
        ArrayList<String> groups = new ArrayList<>();
        // Only type 5 selects video groups; any other value, not just 4, gives live groups. The
        // returned entries are discarded, and only the group names filled into groups are used.
        playlist(type == 5, groups);
        ArrayList<CategoryItem> list = new ArrayList<>();
        // Position i becomes the id, the same index that playlist() wrote into each entry's
        // categoryId, so filtering entries by this id finds the group's entries.
        for (int i = 0; i < groups.size(); i++) {
            list.add(new CategoryItem(String.valueOf(i), groups.get(i)));
        }
        return list;
    }
}
