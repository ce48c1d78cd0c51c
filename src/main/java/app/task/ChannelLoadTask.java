/*
 * Builds one page of live-channel rows in the background for the live TV and filter screens.
 * onPreExecute signals loading, and doInBackground fills items from the database (favourites,
 * recents) or from the content store's full live list. onPostExecute then hands status "1" or "0"
 * and those rows to the listener. Types 1 to 3 add rows only on page 1, so later pages come back
 * empty with success.
 */
package app.task;

import android.app.Activity;
import android.os.AsyncTask;

import database.ContentStore;

import java.util.ArrayList;
import java.util.Collections;

import api.ApiClient;
import app.common.TaggedListener;
import database.AppDatabase;
import model.Movie;
import tv.player.activity.FilterActivity;
import tv.player.activity.LiveTvActivity;
import tv.player.util.AppUtils;

/**
 * Loads one page of live channels off the main thread: type 1 favourites, 2 recently watched, 3 the 50 latest added
 * (these three only on page 1), any other type the channels of the category, live_limit per page.
 */
public final class ChannelLoadTask extends AsyncTask<String, String, String> {
    private final TaggedListener listener;
    private final ContentStore store;
    private final AppDatabase database;
    private final int page;
    private final int pageSize;
    private final String category;
    private final int type;
    private final ArrayList<Movie> items = new ArrayList<>();

    public ChannelLoadTask(FilterActivity activity, int page, String category, int type, TaggedListener listener) {
        this((Activity) activity, page, category, type, listener);
    }

    public ChannelLoadTask(LiveTvActivity activity, int page, String category, int type, TaggedListener listener) {
        this((Activity) activity, page, category, type, listener);
    }

    private ChannelLoadTask(Activity activity, int page, String category, int type, TaggedListener listener) {
        this.listener = listener;
        this.page = page;
        this.category = category;
        this.type = type;
        this.store = new ContentStore(activity);
        this.database = new AppDatabase(activity);
        // The page size is the live_limit preference (20 when unset), forced to at least 1. This
        // keeps start + pageSize from ever falling below start in the subList call below.
        this.pageSize = Math.max(1, new ApiClient(activity).preferences.getInt("live_limit", 20));
    }

    @Override
    protected void onPreExecute() {
        listener.onLoading();
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            // Favourites read the fav_live table and recents the recent_live table. A page after
            // the first still reports "1" with no rows, which marks the end of the list.
            if (type == 1 || type == 2) {
                if (page == 1) {
                    items.addAll(database.getMovies(type == 1 ? "fav_live" : "recent_live", false));
                }
                return "1";
            }
            // The full live list is loaded once and then filtered in memory, both for the
            // latest-added view and for category pages.
            ArrayList<Movie> all = store.searchLive(null);
            if (type == 3) {
                if (page == 1) {
                    ArrayList<Movie> dated = new ArrayList<>();
                    for (Movie movie : all) {
                        if (!AppUtils.isBlank(movie.added)) {
                            dated.add(movie);
                        }
                    }
                    // Comparing b before a sorts newest first. Added values that do not parse
                    // count as 0 and sink to the end. For example, 1700000000, 1600000000 and "x"
                    // end up in that order before the first 50 are taken.
                    Collections.sort(dated, (a, b) -> Long.compare(parse(b.added), parse(a.added)));
                    items.addAll(dated.subList(0, Math.min(50, dated.size())));
                }
                return "1";
            }
            ArrayList<Movie> inCategory = new ArrayList<>();
            for (Movie movie : all) {
                // A null category or "0" keeps every channel. Any other value keeps only exact
                // categoryId matches.
                if (category == null || category.equals("0") || category.equals(movie.categoryId)) {
                    inCategory.add(movie);
                }
            }
            // start is clamped to the list size, so a page past the end gives an empty page rather
            // than an exception. With 45 channels and 20 per page, page 3 gives start 40 and rows
            // 40 to 44, and page 4 gives start 45 and no rows.
            int start = Math.min((page - 1) * pageSize, inCategory.size());
            items.addAll(inCategory.subList(start, Math.min(start + pageSize, inCategory.size())));
            return "1";
        } catch (Exception e) {
            // Any failure gives status "0". Rows already added before the failure are still passed
            // on in onPostExecute.
            e.printStackTrace();
            return "0";
        }
    }

    /**
     * Reads an added value as a whole number and treats text that does not parse as 0.
     */
    private static long parse(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void onPostExecute(String status) {
        listener.onPageLoaded(status, items);
    }
}
