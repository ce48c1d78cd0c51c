/*
 * Drives the playlist filter screen's category load. run starts a CategoryLoadTask with this
 * object as its listener, and onLoading shows the screen's dialog. onCategoriesLoaded refills the
 * screen's category list, installs a new FilterAdapter and either selects the first category or
 * shows the empty state. The same object is then the adapter's selection listener, so picking a
 * row calls selectCategory.
 */
package callbacks;

import java.util.ArrayList;

import app.adapter.FilterAdapter;
import app.adapter.OnItemSelectedListener;
import app.listeners.CategoryListener;
import app.task.CategoryLoadTask;
import model.CategoryItem;
import tv.player.activity.FilterPlaylistActivity;

/** Start of the playlist filter screen: loads the playlist categories, lists them and opens the first one. */
public final class LoadRunnable implements Runnable, CategoryListener, OnItemSelectedListener {
    private final FilterPlaylistActivity activity;

    public LoadRunnable(FilterPlaylistActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new CategoryLoadTask(activity, 4, this).execute();
    }

    @Override
    public void onLoading() {
        activity.loadingDialog.show();
    }

    @Override
    public void onCategoriesLoaded(ArrayList categories, boolean success) {
        // The task can report after the screen has begun finishing. Returning here keeps the
        // dialog, list and recycler from being touched then.
        if (activity.isFinishing()) {
            return;
        }
        activity.loadingDialog.dismiss();
        // The list is cleared even when the load failed. A failure therefore leaves no stale
        // categories and ends in the empty state.
        activity.categories.clear();
        if (success) {
            for (Object item : categories) {
                activity.categories.add((CategoryItem) item);
            }
        }
        // A fresh adapter is built on every result, wrapping the screen's own list rather than a
        // copy.
        activity.categoryAdapter = new FilterAdapter(activity, activity.categories, this);
        activity.filterRecycler.setAdapter(activity.categoryAdapter);
        if (activity.categories.isEmpty()) {
            activity.updateEmptyState();
        } else {
            activity.selectCategory(0);
        }
    }

    @Override
    public void onPositionSelected(int position) {
        activity.selectCategory(position);
    }
}
