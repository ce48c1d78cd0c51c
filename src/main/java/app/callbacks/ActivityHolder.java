/*
 * Asks for the next page when a paged grid scrolls near its end. onScrolled reacts only to
 * downward scrolls on a screen that is not finishing, and only when the last visible row is within
 * one span of the end. It then claims the load by setting the owner's loading flag and posts a
 * DispatchRunnable whose code is looked up by kind. No further page is requested until the screen
 * clears that flag again.
 */
package app.callbacks;

import android.app.Activity;
import android.os.Handler;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tv.player.activity.FilterActivity;
import tv.player.activity.FilterPlaylistActivity;
import tv.player.activity.LiveTvActivity;
import tv.player.activity.MovieActivity;
import tv.player.activity.PlaylistLiveTvActivity;
import tv.player.activity.PlaylistMovieActivity;
import tv.player.activity.SeriesActivity;
import tv.player.compat.DispatchRunnable;

/**
 * Endless scroll of a paged grid: near the end of the rows it asks the screen for the next page. Kinds: 0 filter,
 * 1 playlist filter, 2 live TV, 3 movies, 4 playlist live, 5 playlist movies, 6 series.
 */
public final class ActivityHolder extends RecyclerView.OnScrollListener {
    /**
     * Indexed by kind, so kind 0 maps to 12 and kind 6 to 22. A new kind needs an entry here and a
     * case in canLoadMore.
     */
    private static final int[] DISPATCH_KINDS = {12, 13, 15, 16, 18, 19, 22};

    public final Activity owner;
    public final GridLayoutManager layoutManager;
    public final int kind;

    public ActivityHolder(Activity owner, GridLayoutManager layoutManager, int kind) {
        this.owner = owner;
        this.layoutManager = layoutManager;
        this.kind = kind;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // dy of zero or less means an upward scroll or none, so no page is requested.
        if (dy <= 0 || owner.isFinishing()) {
            return;
        }
        int total = layoutManager.getItemCount();
        int last = layoutManager.findLastVisibleItemPosition();
        // Example: with 40 rows and 4 spans it fires once the last visible position is 36 or more.
        // An empty grid never fires. canLoadMore is checked last because it sets the loading flag.
        if (total == 0 || last < total - layoutManager.getSpanCount() || !canLoadMore()) {
            return;
        }
        // The load is posted, so it starts after this scroll callback returns.
        new Handler().post(new DispatchRunnable(DISPATCH_KINDS[kind], this));
    }

    /** True when the screen is not loading and has not reached its last page; marks it loading. */
    private boolean canLoadMore() {
        switch (kind) {
            case 0: {
                FilterActivity a = (FilterActivity) owner;
                // Checking and setting the flag in one step stops repeated scroll events from
                // starting a second load of the same page.
                if (a.isLoading || a.isLastPage) return false;
                a.isLoading = true;
                return true;
            }
            case 1: {
                FilterPlaylistActivity a = (FilterPlaylistActivity) owner;
                if (a.isLoading || a.isLastPage) return false;
                a.isLoading = true;
                return true;
            }
            case 2: {
                LiveTvActivity a = (LiveTvActivity) owner;
                if (a.isLoading || a.isLastPage) return false;
                a.isLoading = true;
                return true;
            }
            case 3: {
                MovieActivity a = (MovieActivity) owner;
                if (a.isLoading || a.isLastPage) return false;
                a.isLoading = true;
                return true;
            }
            case 4: {
                PlaylistLiveTvActivity a = (PlaylistLiveTvActivity) owner;
                if (a.isLoading || a.isLastPage) return false;
                a.isLoading = true;
                return true;
            }
            case 5: {
                PlaylistMovieActivity a = (PlaylistMovieActivity) owner;
                if (a.isLoading || a.isLastPage) return false;
                a.isLoading = true;
                return true;
            }
            default: {
                SeriesActivity a = (SeriesActivity) owner;
                // The series screen is blocked by either refreshing or loading, but only
                // refreshing is set to claim the load.
                if (a.refreshing || a.loading) return false;
                a.refreshing = true;
                return true;
            }
        }
    }
}
