/*
 * Runs one deferred step of the movies screen, chosen by kind, and doubles as the category-load
 * listener for kind 1. Kind 1 starts CategoryLoadTask with type 2 and this object as listener.
 * onLoading shows the loading dialog, and onCategoriesLoaded rebuilds the category list, installs
 * a FilterAdapter wired to MovieCallback kind 0 and selects a starting category.
 */
package app.callbacks;

import java.util.ArrayList;

import app.adapter.FilterAdapter;
import app.listeners.CategoryListener;
import app.task.CategoryLoadTask;
import model.CategoryItem;
import tv.player.R;
import tv.player.activity.MovieActivity;

/**
 * Deferred steps of the movies screen: 0 restarts paging and opens the selected category, 1 loads the categories
 * (the three fixed ones first, then the first real one is opened), 2 loads the current page.
 */
public final class MovieDelayedAction implements Runnable, CategoryListener {
    public final MovieActivity activity;
    public final int kind;

    public MovieDelayedAction(MovieActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // Paging is reset before opening, so the category starts again from page 1.
                activity.currentPage = 1;
                activity.isLastPage = Boolean.FALSE;
                activity.isLoadingMore = Boolean.FALSE;
                activity.isLoading = Boolean.TRUE;
                activity.openSelectedCategory();
                break;
            case 1:
                new CategoryLoadTask(activity, 2, this).execute();
                break;
            // Every kind other than 0 and 1 loads the current page. MovieCallback.onLoadMore posts
            // kind 2 for this.
            default:
                activity.loadData();
                break;
        }
    }

    @Override
    public void onLoading() {
        activity.loadingDialog.show();
    }

    @Override
    public void onCategoriesLoaded(ArrayList categories, boolean success) {
        // Nothing is changed on a closing screen, including the loading dialog.
        if (activity.isFinishing()) {
            return;
        }
        activity.loadingDialog.dismiss();
        activity.categories.clear();
        activity.categories.add(new CategoryItem("01", activity.getString(R.string.category_favorites)));
        activity.categories.add(new CategoryItem("02", activity.getString(R.string.category_recent)));
        activity.categories.add(new CategoryItem("03", activity.getString(R.string.category_latest)));
        // After a failed load, only the three fixed categories remain.
        if (success) {
            activity.categories.addAll(categories);
        }
        activity.filterAdapter = new FilterAdapter(activity, activity.categories, new MovieCallback(activity, 0));
        activity.categoryRecycler.setAdapter(activity.filterAdapter);
        // Example: 5 loaded categories give a size of 8, so index 3 (the first loaded one) is
        // selected. After a failure the size is 3, so index 0 is selected.
        activity.selectCategory(activity.categories.size() > 3 ? 3 : 0);
    }
}
