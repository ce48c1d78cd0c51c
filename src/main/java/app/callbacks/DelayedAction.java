/*
 * Runs one deferred step of the live TV screen, chosen by kind, and doubles as the category-load
 * listener for kind 1. Kind 1 starts CategoryLoadTask with this object as its listener. onLoading
 * then shows the screen's loading dialog, and onCategoriesLoaded rebuilds the category list,
 * installs a new FilterAdapter and selects a starting category.
 */
package app.callbacks;

import java.util.ArrayList;

import app.adapter.FilterAdapter;
import app.listeners.CategoryListener;
import app.task.CategoryLoadTask;
import model.CategoryItem;
import tv.player.R;
import tv.player.activity.LiveTvActivity;

/**
 * Deferred steps of the live TV screen: 0 loads the current page, 1 loads the categories (the three fixed ones
 * first, then the first real one is opened), 2 restarts paging and opens the selected category.
 */
public final class DelayedAction implements Runnable, CategoryListener {
    public final LiveTvActivity activity;
    public final int kind;

    public DelayedAction(LiveTvActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                activity.loadData();
                break;
            case 1:
                new CategoryLoadTask(activity, 1, this).execute();
                break;
            default:
                // Paging is reset before opening, so the category loads from page 1 with fresh
                // load flags.
                activity.currentPage = 1;
                activity.isLastPage = Boolean.FALSE;
                activity.isLoadingMore = Boolean.FALSE;
                activity.isLoading = Boolean.TRUE;
                activity.openSelectedCategory();
                break;
        }
    }

    @Override
    public void onLoading() {
        activity.loadingDialog.show();
    }

    @Override
    public void onCategoriesLoaded(ArrayList categories, boolean success) {
        if (activity.isFinishing()) {
            return;
        }
        activity.loadingDialog.dismiss();
        activity.categories.clear();
        activity.categories.add(new CategoryItem("01", activity.getString(R.string.category_favorites)));
        activity.categories.add(new CategoryItem("02", activity.getString(R.string.category_recent)));
        activity.categories.add(new CategoryItem("03", activity.getString(R.string.category_latest)));
        // If the load failed, only the three fixed categories remain.
        if (success) {
            activity.categories.addAll(categories);
        }
        activity.filterAdapter = new FilterAdapter(activity, activity.categories, new ActionCallback(activity, 0));
        activity.categoryRecycler.setAdapter(activity.filterAdapter);
        // Example: 5 loaded categories give a size of 8, so index 3 (the first loaded one) is
        // selected. After a failure the size is 3, so index 0 is selected.
        activity.selectCategory(activity.categories.size() > 3 ? 3 : 0);
    }
}
