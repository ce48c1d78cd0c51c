/*
 * Self-reposting progress animation for the host activity's three sections, chosen by kind: 0 for
 * TV, 1 for movies, any other value for series. Each run adds one to that section's counter, shows
 * it on the bar and hides the section overlay at 99. It then marks the section date loaded,
 * redraws the status and reposts after 10 ms, until the counter reaches 100.
 */
package app.ui.callbacks;

import android.view.View;

import config.AppConfig;
import tv.player.R;
import tv.player.activity.ui.VUIActivity;

public final class VUIProgressTicker implements Runnable {
    public final int kind;
    /**
     * Activity that owns every counter, bar, handler and the session this ticker touches.
     */
    public final VUIActivity host;

    public VUIProgressTicker(VUIActivity vUIActivity, int i) {
        this.kind = i;
        this.host = vUIActivity;
    }

    @Override
    public final void run() {
        VUIActivity vUIActivity = this.host;
        switch (this.kind) {
            case 0:
                int i = vUIActivity.tvProgressCount;
                // This guard ends the loop: a run that finds 100 returns without reposting.
                if (i < 100) {
                    vUIActivity.tvProgressCount = i + 1;
                    vUIActivity.tvProgress.setProgress(vUIActivity.tvProgressCount);
                    // TV hides four overlay views plus its bar at 99.
                    if (vUIActivity.tvProgressCount == 99) {
                        vUIActivity.findViewById(R.id.upload_tv).setVisibility(View.GONE);
                        vUIActivity.findViewById(R.id.upload_tv_title).setVisibility(View.GONE);
                        vUIActivity.findViewById(R.id.upload_tv_icon).setVisibility(View.GONE);
                        vUIActivity.findViewById(R.id.upload_favorites).setVisibility(View.GONE);
                        vUIActivity.tvProgress.setVisibility(View.GONE);
                    }
                    int i4 = AppConfig.DEFAULT_VALUE;
                    // The date is marked and the status redrawn with false on every run below 100,
                    // not only the last, so a full run from 0 makes 100 such calls.
                    vUIActivity.session.markDateLoaded("date_tv");
                    vUIActivity.updateCategoryStatus(vUIActivity.session.getDate("date_tv").isEmpty(), "date_tv", false);
                    vUIActivity.tvHandler.postDelayed(this, 10L);
                    return;
                }
                return;
            case 1:
                int i2 = vUIActivity.moviesProgressCount;
                // Movies branch, using its own counter and handler.
                if (i2 < 100) {
                    vUIActivity.moviesProgressCount = i2 + 1;
                    vUIActivity.moviesProgress.setProgress(vUIActivity.moviesProgressCount);
                    if (vUIActivity.moviesProgressCount == 99) {
                        vUIActivity.findViewById(R.id.upload_movies).setVisibility(View.GONE);
                        vUIActivity.moviesProgress.setVisibility(View.GONE);
                    }
                    int i5 = AppConfig.DEFAULT_VALUE;
                    vUIActivity.session.markDateLoaded("date_movies");
                    vUIActivity.updateCategoryStatus(vUIActivity.session.getDate("date_movies").isEmpty(), "date_movies", false);
                    vUIActivity.moviesHandler.postDelayed(this, 10L);
                    return;
                }
                return;
            default:
                int i3 = vUIActivity.seriesProgressCount;
                // Series branch, reached by any kind other than 0 and 1.
                if (i3 < 100) {
                    vUIActivity.seriesProgressCount = i3 + 1;
                    vUIActivity.seriesProgress.setProgress(vUIActivity.seriesProgressCount);
                    if (vUIActivity.seriesProgressCount == 99) {
                        vUIActivity.findViewById(R.id.upload_series).setVisibility(View.GONE);
                        vUIActivity.seriesProgress.setVisibility(View.GONE);
                    }
                    int i6 = AppConfig.DEFAULT_VALUE;
                    vUIActivity.session.markDateLoaded("date_series");
                    vUIActivity.updateCategoryStatus(vUIActivity.session.getDate("date_series").isEmpty(), "date_series", false);
                    // After the run that sets 100 this still reposts once; that next run sees 100
                    // and stops.
                    vUIActivity.seriesHandler.postDelayed(this, 10L);
                    return;
                }
                return;
        }
    }
}
