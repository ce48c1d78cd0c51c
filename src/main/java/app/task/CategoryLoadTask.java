/*
 * Loads one kind of category list off the main thread and hands it to a CategoryListener. The
 * constructor fixes the kind and opens a ContentStore. onPreExecute reports that loading has
 * started, doInBackground fills the shared results list and returns "1" or "0", and onPostExecute
 * passes the list and a success flag back. Types 1, 2 and 3 copy live, movie and series
 * categories; types 4 and 5 build categories from playlist groups with duplicate names dropped.
 */
package app.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import database.ContentStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import app.listeners.CategoryListener;
import model.CategoryItem;

public final class CategoryLoadTask extends AsyncTask {
    public final ContentStore dataSource;
    /**
     * Filled on the background thread and read in onPostExecute; this same list object is what the
     * listener receives.
     */
    public final ArrayList results = new ArrayList();
    public final CategoryListener listener;
    /**
     * Selects the source: 1 live, 2 movie, 3 series, 4 or 5 playlist groups; any other value adds
     * nothing and reports "0".
     */
    public final int type;

    public CategoryLoadTask(Context context, int i, CategoryListener listener) {
        this.listener = listener;
        this.type = i;
        dataSource = new ContentStore(context);
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        ArrayList<CategoryItem> arrayList = this.results;
        // Failure status returned by every catch; the listener then gets false together with
        // whatever entries were added before the exception.
        String str = "0";
        int i = this.type;
        ContentStore source = this.dataSource;
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i == 4 || i == 5) {
                        try {
                            // The type value itself is forwarded to getPlaylistGroups, so 4 and 5
                            // use the same call with different arguments.
                            ArrayList<CategoryItem> categories = new ArrayList<>(source.getPlaylistGroups(i));
                            for (int index = 0; index < categories.size(); index++) {
                                // The id is the group's position in the source list, not in
                                // results, so dropped duplicates leave gaps: groups News, Sports,
                                // News, Kids yield ids 0, 1 and 3.
                                String valueOf = String.valueOf(index);
                                String name = categories.get(index).name;
                                // Skip categories whose name is already listed
                                boolean found = false;
                                Iterator it = arrayList.iterator();
                                while (true) {
                                    if (it.hasNext()) {
                                        if (((CategoryItem) it.next()).name.equals(name)) {
                                            found = true;
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                }
                                if (!found) {
                                    arrayList.add(new CategoryItem(valueOf, name));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return str;
                        }
                    } else {
                        return str;
                    }
                } else {
                    try {
                        arrayList.addAll(source.getSeriesCategories());
                    } catch (Exception e) {
                        e.printStackTrace();
                        return str;
                    }
                }
            } else {
                try {
                    arrayList.addAll(source.getMovieCategories());
                } catch (Exception e) {
                    e.printStackTrace();
                    return str;
                }
            }
        } else {
            try {
                arrayList.addAll(source.getLiveCategories());
            } catch (Exception e) {
                e.printStackTrace();
                return str;
            }
        }
        try {
            SharedPreferences sharedPreferences = source.preferences;
            // The reversal runs after the type-specific branch, so it applies to every type that
            // loaded; an unset flag counts as false.
            if (!arrayList.isEmpty() && Boolean.TRUE.equals(sharedPreferences.getBoolean("is_categories_order", false))) {
                Collections.reverse(arrayList);
            }
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            return str;
        }
    }

    @Override
    public final void onPostExecute(Object str) {
        // Success is decided only by the exact string "1" coming back from doInBackground.
        this.listener.onCategoriesLoaded(this.results, ((String) str).equals("1"));
        super.onPostExecute((String) str);
    }

    @Override
    public final void onPreExecute() {
        // Runs on the main thread before doInBackground starts, so the listener can show its
        // loading state first.
        this.listener.onLoading();
        super.onPreExecute();
    }
}
