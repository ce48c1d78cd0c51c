package handlers;

import tv.player.activity.FilterActivity;

/** Posted after a category of the filter screen is picked: restarts paging and loads the first page. */
public final class ClickHandler implements Runnable {
    private final FilterActivity activity;

    public ClickHandler(FilterActivity activity, int position, int kind) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.page = 1;
        activity.isLastPage = Boolean.FALSE;
        activity.isLoadingMore = Boolean.FALSE;
        activity.loadData();
    }
}
