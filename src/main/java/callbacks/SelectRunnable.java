package callbacks;

import tv.player.activity.FilterPlaylistActivity;

/** Posted after a category of the playlist filter screen is picked: restarts paging and loads the first page. */
public final class SelectRunnable implements Runnable {
    private final FilterPlaylistActivity activity;

    public SelectRunnable(FilterPlaylistActivity activity, int position, int kind) {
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
