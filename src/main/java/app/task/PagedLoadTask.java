/*
 * Loads one page of up to ten streams from a single category for a list screen. The constructor
 * taking a PageListener sets type 0, which pages live streams ordered by the store's newest-first
 * setting; the one taking a TaggedListener sets type 1, which pages playlist videos ordered by the
 * "movie_order" preference. In both, doInBackground filters by category id, optionally reverses,
 * then slices the page into results. onPreExecute and onPostExecute notify whichever listener type
 * was stored, passing "1" or "0" with the page.
 */
package app.task;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import database.ContentStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import app.listeners.PageListener;
import model.Movie;
import app.common.TaggedListener;
import tv.player.activity.PlaylistMovieActivity;
import tv.player.util.AppCompatActivity;

public final class PagedLoadTask extends AsyncTask {
    public final ContentStore dataSource;
    public final ArrayList results = new ArrayList();
    /**
     * Either a PageListener or a TaggedListener; the callbacks cast it according to type, so type
     * and listener must come from the same constructor.
     */
    public final Object listener;
    /**
     * A category id compared exactly against each stream's categoryId, not a search text.
     */
    public final String query;
    /**
     * One-based page number; each page holds ten entries.
     */
    public final int page;
    public final int type;

    public PagedLoadTask(PlaylistMovieActivity playlistMovieActivity, int i, String str, TaggedListener listener) {

        this.type = 1;
        this.listener = listener;
        this.query = str;
        page = i;
        dataSource = new ContentStore(playlistMovieActivity);
    }

    public PagedLoadTask(AppCompatActivity appCompatActivity, int i, String str, PageListener listener) {

        this.type = 0;
        this.listener = listener;
        this.query = str;
        page = i;
        dataSource = new ContentStore(appCompatActivity);
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        String str;
        switch (this.type) {
            case 0: {
                str = "1";
                ContentStore source = dataSource;
                try {
                    ArrayList<Movie> movies = new ArrayList<>(source.getPlaylistLive());
                    ArrayList<Movie> filteredMovies = new ArrayList<>();
                    Iterator<Movie> it = movies.iterator();
                    while (it.hasNext()) {
                        Movie next = it.next();
                        // A stream with a null categoryId throws here, and the page reports "0"
                        // with no results.
                        if (next.categoryId.equals(query)) {
                            filteredMovies.add(next);
                        }
                    }
                    // Reversing before slicing means page 1 holds the last ten matches in source
                    // order.
                    if (Boolean.TRUE.equals(source.isMovieNewestFirst())) {
                        Collections.reverse(filteredMovies);
                    }
                    // Page 3 covers indexes 20 to 29, cut at the list end; a page past the end
                    // yields an empty list with status "1". Page 0 starts at -10, the get throws
                    // and the status becomes "0".
                    int i = (page - 1) * 10;
                    int min = Math.min(i + 10, filteredMovies.size());
                    while (i < min) {
                        results.add(filteredMovies.get(i));
                        i++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    str = "0";
                }
                return str;
            }
            default: {
                ContentStore source = dataSource;
                ArrayList<Movie> recentlyAdded;
                Iterator it;
                try {
                    recentlyAdded = new ArrayList<>(source.getPlaylistVideos());
                    it = recentlyAdded.iterator();
                } catch (Exception e) {
                    e.printStackTrace();
                    return "0";
                }
                try {
                    while (it.hasNext()) {
                        Movie streamList = (Movie) it.next();
                        // Null entries are skipped here, unlike the live branch.
                        if (streamList != null && streamList.categoryId.equals(this.query)) {
                            results.add(streamList);
                        }
                    }
                    if (source.preferences.getBoolean("movie_order", false)) {
                        Collections.reverse(results);
                    }
                    int i = (page - 1) * 10;
                    int min = Math.min(i + 10, results.size());
                    // results is used as scratch space for all matches, so it is copied, cleared
                    // and refilled with just the page slice.
                    ArrayList filtered = new ArrayList(results);
                    results.clear();
                    while (i < min) {
                        results.add(filtered.get(i));
                        i++;
                    }
                    return "1";
                } catch (Exception e) {
                    e.printStackTrace();
                    return "0";
                }
            }
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        String str = (String) obj;
        switch (this.type) {
            case 0:
                String string = str;
                ((PageListener) listener).onPageLoaded(string, results);
                super.onPostExecute(str);
                break;
            default:
                ((TaggedListener) listener).onPageLoaded(str, results);
                super.onPostExecute(str);
                break;
        }
    }

    @Override
    public final void onPreExecute() {
        switch (this.type) {
            case 0:
                ((PageListener) listener).onLoading();
                super.onPreExecute();
                break;
            default:
                ((TaggedListener) listener).onLoading();
                super.onPreExecute();
                break;
        }
    }
}
