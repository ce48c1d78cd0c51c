/*
 * Steps the series progress bar of the activity held by a MovieSeriesLoginCallback in two phases
 * that share seriesProgressCount. Mode 0 counts up to 50, one step every 20 ms, and then stops.
 * Any other mode counts on to 100, one step every 10 ms, and hides loadingAnim2 and the bar at 99.
 */
package app.ui.callbacks;

import android.view.View;

import tv.player.R;

public final class MovieProgressRunnable2 implements Runnable {
    public final int mode;
    public final MovieSeriesLoginCallback controller;

    public MovieProgressRunnable2(MovieSeriesLoginCallback controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                MovieSeriesLoginCallback callback = controller;
                // Phase 0 stops at 50 and waits. If it got there, a later phase-1 chain takes 50
                // more ticks, about half a second, to finish.
                if (callback.activity.seriesProgressCount < 50) {
                    callback.activity.seriesProgressCount++;
                    callback.activity.seriesProgressBar.setProgress(callback.activity.seriesProgressCount);
                    callback.activity.seriesHandler.postDelayed(this, 20L);
                }
                return;
            }

            default: {
                MovieSeriesLoginCallback callback = controller;
                if (callback.activity.seriesProgressCount < 100) {
                    callback.activity.seriesProgressCount++;
                    callback.activity.seriesProgressBar.setProgress(callback.activity.seriesProgressCount);
                    if (callback.activity.seriesProgressCount == 99) {
                        callback.activity.findViewById(R.id.loadingAnim2).setVisibility(View.GONE);
                        callback.activity.seriesProgressBar.setVisibility(View.GONE);
                    }
                    callback.activity.seriesHandler.postDelayed(this, 10L);
                }
            }
        }
    }
}
