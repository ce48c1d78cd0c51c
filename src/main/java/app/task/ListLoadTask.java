/*
 * Loads one batch of movies or series on a background thread and hands it to the screen that
 * started it. The constructor chosen fixes mode (0 for MovieActivity, 1 for SeriesActivity) and
 * the type of callback. The type field picks the source: 1 is favourites and 2 is recents from
 * AppDatabase, 3 is a latest-50 list from ContentStore, and any other value is a 15-item page of
 * one category. doInBackground fills items and returns "1", or "0" if any step throws.
 * onPostExecute then passes the status and items to the listener for movies, or merges them into
 * the SeriesActivity grid for series.
 */
package app.task;

import app.adapter.MenuListAdapter;

import app.callbacks.SeriesCallbacks;

import app.common.TaggedListener;

import database.AppDatabase;

import model.Movie;

import app.sort.SortComparator;

import tv.player.callbacks.MultiCallback;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import database.ContentStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import tv.player.activity.MovieActivity;
import tv.player.activity.SeriesActivity;
import tv.player.util.AppUtils;

public final class ListLoadTask extends AsyncTask<String, String, String> {
    // 0 = movie list for MovieActivity, 1 = series list for SeriesActivity
    public final int mode;
    /**
     * Either a TaggedListener (mode 0) or a MultiCallback (mode 1); every lifecycle method casts
     * it by mode, so each constructor must store the type those casts expect.
     */
    public final Object callback;
    /**
     * Result buffer filled in doInBackground and read in onPostExecute; AsyncTask runs those two
     * calls in that order, so no locking is used, and the list is never cleared.
     */
    public final ArrayList items = new ArrayList();
    public final AppDatabase database;
    public final String category;
    /**
     * 1-based page number for the category listings; page n covers indices (n - 1) * 15 through n
     * * 15 - 1.
     */
    public final int page;
    public final ContentStore store;
    /**
     * Selects the list: 1 favourites, 2 recents, 3 latest 50, and any other value a category page.
     */
    public final int type;

    /**
     * Movie constructor: mode 0, so the callback must be the TaggedListener, and store and
     * database are opened on the activity.
     */
    public ListLoadTask(MovieActivity movieActivity, int page, String category, int type, TaggedListener taggedListener) {
        this.mode = 0;
        this.callback = taggedListener;
        this.type = type;
        this.category = category;
        this.page = page;
        this.store = new ContentStore(movieActivity);
        this.database = new AppDatabase(movieActivity);
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        // Signals the start on the main thread before doInBackground runs: movie screens get
        // onLoading, series screens get onVisibilityChanged.
        switch (this.mode) {
            case 0:
                ((TaggedListener) this.callback).onLoading();
                super.onPreExecute();
                return;
            default:
                ((MultiCallback) this.callback).onVisibilityChanged();
                super.onPreExecute();
                return;
        }
    }

    @Override // android.os.AsyncTask
    public final String doInBackground(String... strings) {
        ArrayList loaded = this.items;
        int listType = this.type;
        AppDatabase appDatabase = this.database;
        ContentStore nq = this.store;
        // An exception in any branch, including one from an out-of-range page, ends in the catch
        // below and yields "0"; items may already hold part of a batch by then.
        try {
            switch (this.mode) {
                case 0:
                    // Movie branch: type 1 reads fav_movie and type 2 reads recent_movie, while
                    // the nested tests fall through to type 3 and then to the category page.
                    if (listType != 1) {
                        if (listType != 2) {
                            if (listType != 3) {
                                String category = this.category;
                                ArrayList matching = new ArrayList();
                                Iterator it = nq.getMovies().iterator();
                                while (it.hasNext()) {
                                    Movie movieItem = (Movie) it.next();
                                    // Keeps only movies whose categoryId equals the requested
                                    // category exactly (case-sensitive String.equals).
                                    if (movieItem.categoryId.equals(category)) {
                                        matching.add(movieItem);
                                    }
                                }
                                ArrayList ordered = new ArrayList(matching);
                                // When the movie_order preference is true, the whole category is
                                // reversed before paging, so page 1 then shows the end of the
                                // stored list.
                                if (Boolean.TRUE.equals(nq.preferences.getBoolean("movie_order", false))) {
                                    Collections.reverse(ordered);
                                }
                                if (!ordered.isEmpty()) {
                                    // Both ends are clamped to the list size. With 35 movies, page
                                    // 3 gives first 30, start 30 and end 35, so 5 items; page 4
                                    // gives start = end = 35 and nothing. A page below 1 makes
                                    // start negative, ordered.get throws, and the task returns
                                    // "0".
                                    int first = (this.page - 1) * 15;
                                    int start = Math.min(first, ordered.size());
                                    int end = Math.min(first + 15, ordered.size());
                                    if (start < end) {
                                        while (start < end) {
                                            loaded.add((Movie) ordered.get(start));
                                            start++;
                                        }
                                    }
                                }
                            } else {
                                ArrayList dated = new ArrayList();
                                Iterator it = nq.getMovies().iterator();
                                while (it.hasNext()) {
                                    Movie movieItem = (Movie) it.next();
                                    // Only movies with a non-blank added value can be ranked as
                                    // latest; the rest are left out entirely.
                                    if (!AppUtils.isBlank(movieItem.added)) {
                                        dated.add(movieItem);
                                    }
                                }
                                ArrayList sorted = new ArrayList(dated);
                                if (!sorted.isEmpty()) {
                                    // Sorting by SortComparator(5) and then reversing puts first
                                    // the movies that comparator places last, and at most 50 of
                                    // those are taken.
                                    Collections.sort(sorted, new SortComparator(5));
                                    Collections.reverse(sorted);
                                    int count = Math.min(50, sorted.size());
                                    for (int i = 0; i < count; i++) {
                                        loaded.add((Movie) sorted.get(i));
                                    }
                                    // Unlike on the category page, the movie_order preference here
                                    // reverses only the picked items, not the whole list.
                                    if (Boolean.TRUE.equals(nq.preferences.getBoolean("movie_order", false))) {
                                        Collections.reverse(loaded);
                                    }
                                }
                            }
                        } else {
                            // Recents and favourites come whole from the database with no paging;
                            // page and category play no part, and isMovieNewestFirst sets the
                            // order.
                            loaded.addAll(appDatabase.getMovies("recent_movie", nq.isMovieNewestFirst().booleanValue()));
                        }
                    } else {
                        loaded.addAll(appDatabase.getMovies("fav_movie", nq.isMovieNewestFirst().booleanValue()));
                    }
                    return "1";
                default:
                    if (listType != 1) {
                        if (listType != 2) {
                            if (listType != 3) {
                                // Series category page: the same 15-per-page clamping as the movie
                                // branch, but the order flag comes from isSeriesNewestFirst.
                                ArrayList inCategory = nq.getSeries(this.category);
                                ArrayList ordered = new ArrayList(inCategory);
                                if (nq.isSeriesNewestFirst()) {
                                    Collections.reverse(ordered);
                                }
                                if (!ordered.isEmpty()) {
                                    // The page start is (page - 1) * 15, so page 2 of 20 series
                                    // yields indices 15 to 19; a page past the end is empty.
                                    int start = Math.min((this.page - 1) * 15, ordered.size());
                                    loaded.addAll(ordered.subList(start, Math.min(start + 15, ordered.size())));
                                }
                            } else {
                                ArrayList all = nq.getAllSeries();
                                ArrayList sorted = new ArrayList(all);
                                if (!sorted.isEmpty()) {
                                    // Latest series: sorted by SortComparator(6), reversed, cut to
                                    // 50, then reversed back when isSeriesNewestFirst is true;
                                    // with only 8 series, all 8 are kept.
                                    Collections.sort(sorted, new SortComparator(6));
                                    Collections.reverse(sorted);
                                    loaded.addAll(sorted.subList(0, Math.min(50, sorted.size())));
                                    if (nq.isSeriesNewestFirst() && !loaded.isEmpty()) {
                                        Collections.reverse(loaded);
                                    }
                                }
                            }
                        } else {
                            loaded.addAll(appDatabase.getSeries("recent_series", nq.isSeriesNewestFirst().booleanValue()));
                        }
                    } else {
                        loaded.addAll(appDatabase.getSeries("fav_series", nq.isSeriesNewestFirst().booleanValue()));
                    }
                    return "1";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(String result) {
        ArrayList loaded = this.items;
        // Runs on the main thread after doInBackground; movie screens receive the raw status and
        // items, while series screens are updated here directly.
        switch (this.mode) {
            case 0:
                ((TaggedListener) this.callback).onPageLoaded(result, loaded);
                super.onPostExecute(result);
                return;
            default:
                // The MultiCallback's target is cast to SeriesActivity, so a series task must be
                // built with a callback whose target is that activity.
                SeriesActivity seriesActivity = (SeriesActivity) ((MultiCallback) this.callback).target;
                // A finishing activity is left untouched, so no views change once it is being torn
                // down.
                if (!seriesActivity.isFinishing()) {
                    seriesActivity.loadingBar.setVisibility(8);
                    Boolean bool = Boolean.FALSE;
                    // Results are applied only while loading is FALSE; once an empty page sets it
                    // to TRUE, later results are ignored here until other code resets it.
                    if (bool.equals(seriesActivity.loading)) {
                        if (result.equals("1")) {
                            // A successful but empty page marks the end of the list by setting
                            // loading to TRUE.
                            if (loaded.isEmpty()) {
                                seriesActivity.loading = Boolean.TRUE;
                                seriesActivity.updateEmptyState();
                            } else {
                                seriesActivity.episodes.addAll(loaded);
                                // pageNumber advances only when a page brought rows, so the next
                                // request asks for the page after the last non-empty one.
                                seriesActivity.pageNumber++;
                                // When pendingReload is FALSE, the grid gets a new adapter over
                                // the whole episodes list. Otherwise the existing adapter is told
                                // of the rows this page appended.
                                if (bool.equals(seriesActivity.pendingReload)) {
                                    MenuListAdapter menuListAdapter = new MenuListAdapter(seriesActivity, seriesActivity.episodes, new SeriesCallbacks(seriesActivity, 0));
                                    seriesActivity.episodeFetcher = menuListAdapter;
                                    seriesActivity.episodeGrid.setAdapter(menuListAdapter);
                                    seriesActivity.episodeGrid.scheduleLayoutAnimation();
                                    seriesActivity.updateEmptyState();
                                } else {
                                    // Inserted positions start at the old end of the list: with 15
                                    // episodes before and 15 loaded, episodes.size() is 30 and
                                    // rows 15 to 29 are announced.
                                    seriesActivity.episodeFetcher.notifyItemRangeInserted(seriesActivity.episodes.size() - loaded.size(), loaded.size());
                                }
                            }
                        } else {
                            // A "0" result only refreshes the empty-state view; episodes and
                            // pageNumber stay as they were.
                            seriesActivity.updateEmptyState();
                        }
                        // refreshing is cleared for each handled result, success or failure, but
                        // not when loading was already TRUE or the activity was finishing.
                        seriesActivity.refreshing = bool;
                    }
                }
                super.onPostExecute(result);
                return;
        }
    }

    /**
     * Series constructor: mode 1, matching the MultiCallback casts in onPreExecute and
     * onPostExecute.
     */
    public ListLoadTask(SeriesActivity seriesActivity, int page, String category, int type, MultiCallback multiCallback) {
        this.mode = 1;
        this.callback = multiCallback;
        this.type = type;
        this.category = category;
        this.page = page;
        this.store = new ContentStore(seriesActivity);
        this.database = new AppDatabase(seriesActivity);
    }
}
