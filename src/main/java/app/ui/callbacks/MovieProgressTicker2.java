/*
 * Steps the movie progress bar of the activity held by a MovieLoginCallback in two phases that
 * share movieProgressCount and movieHandler. Mode 0 climbs to 50 at 20 ms per step, and any other
 * mode climbs to 100 at 10 ms per step, hiding loadingAnim3 and the bar at 99.
 */
package app.ui.callbacks;

import android.view.View;

import tv.player.R;

public final class MovieProgressTicker2 implements Runnable {
    public final int mode;
    public final MovieLoginCallback holder;

    public MovieProgressTicker2(MovieLoginCallback holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                MovieLoginCallback callback = holder;
                if (callback.activity.movieProgressCount < 50) {
                    callback.activity.movieProgressCount++;
                    callback.activity.movieProgressBar.setProgress(callback.activity.movieProgressCount);
                    callback.activity.movieHandler.postDelayed(this, 20L);
                }
                return;
            }

            default: {
                MovieLoginCallback callback = holder;
                // The count check comes before any work, so a chain posted when the count is
                // already 100 does nothing and ends at once.
                if (callback.activity.movieProgressCount < 100) {
                    callback.activity.movieProgressCount++;
                    callback.activity.movieProgressBar.setProgress(callback.activity.movieProgressCount);
                    if (callback.activity.movieProgressCount == 99) {
                        callback.activity.findViewById(R.id.loadingAnim3).setVisibility(View.GONE);
                        callback.activity.movieProgressBar.setVisibility(View.GONE);
                    }
                    callback.activity.movieHandler.postDelayed(this, 10L);
                }
            }
        }
    }
}
