/*
 * Self-reposting progress animation for the host activity's three sections, chosen by kind: 0 for
 * TV, 1 for movies, any other value for series. Each run raises that section's counter by one,
 * shows it on the bar and hides the section overlay at 99. At 100 it stores the section date and
 * redraws the label, and it reposts itself every 10 ms. There is no half-way stop: one instance
 * carries the count from wherever it is to 100.
 */
package app.ui.callbacks;

import android.view.View;

import config.AppConfig;
import tv.player.R;
import tv.player.activity.ui.ChristmasUIActivity;

public final class ChristmasProgressTicker implements Runnable {
    public final int kind;
    /**
     * Activity holding the three counters, bars and handlers, which the ticker reads and writes in
     * place.
     */
    public final ChristmasUIActivity host;

    public ChristmasProgressTicker(ChristmasUIActivity christmasUIActivity, int i) {
        this.kind = i;
        this.host = christmasUIActivity;
    }

    @Override
    public final void run() {
        ChristmasUIActivity christmasUIActivity = this.host;
        switch (this.kind) {
            case 0:
                int i = christmasUIActivity.tvProgressValue;
                // This guard ends the loop: once the count is 100, a run changes nothing and does
                // not repost.
                if (i < 100) {
                    christmasUIActivity.tvProgressValue = i + 1;
                    christmasUIActivity.tvProgress.setProgress(christmasUIActivity.tvProgressValue);
                    // Trace from 98: this run makes 99 and hides the TV views, the next makes 100
                    // and stores the date, and the one after returns without reposting.
                    if (christmasUIActivity.tvProgressValue == 99) {
                        christmasUIActivity.findViewById(R.id.upload_tv).setVisibility(View.GONE);
                        christmasUIActivity.findViewById(R.id.upload_tv_title).setVisibility(View.GONE);
                        christmasUIActivity.findViewById(R.id.upload_tv_icon).setVisibility(View.GONE);
                        christmasUIActivity.findViewById(R.id.upload_favorites).setVisibility(View.GONE);
                        christmasUIActivity.tvProgress.setVisibility(View.GONE);
                    }
                    int i4 = AppConfig.DEFAULT_VALUE;
                    // At 100 the date is stored and the label redrawn once; true also hides the
                    // overlays shown for the animation.
                    if (christmasUIActivity.tvProgressValue == 100) christmasUIActivity.settings.updateDate("date_tv");
                    if (christmasUIActivity.tvProgressValue == 100) christmasUIActivity.updateDateLabel(christmasUIActivity.settings.getDate("date_tv").isEmpty(), "date_tv", true);
                    // The ticker reposts even at 100, and the next run ends the loop, so the date
                    // update happens on a single run.
                    christmasUIActivity.tvHandler.postDelayed(this, 10L);
                    return;
                }
                return;
            case 1:
                int i2 = christmasUIActivity.moviesProgressValue;
                // Movies branch, with its own counter and handler, so it can run alongside the TV
                // and series loops.
                if (i2 < 100) {
                    christmasUIActivity.moviesProgressValue = i2 + 1;
                    christmasUIActivity.moviesProgress.setProgress(christmasUIActivity.moviesProgressValue);
                    // The movies section has a single overlay view besides its bar.
                    if (christmasUIActivity.moviesProgressValue == 99) {
                        christmasUIActivity.findViewById(R.id.upload_movies).setVisibility(View.GONE);
                        christmasUIActivity.moviesProgress.setVisibility(View.GONE);
                    }
                    int i5 = AppConfig.DEFAULT_VALUE;
                    // Same final marking as TV, keyed by "date_movies".
                    if (christmasUIActivity.moviesProgressValue == 100) christmasUIActivity.settings.updateDate("date_movies");
                    if (christmasUIActivity.moviesProgressValue == 100) christmasUIActivity.updateDateLabel(christmasUIActivity.settings.getDate("date_movies").isEmpty(), "date_movies", true);
                    christmasUIActivity.moviesHandler.postDelayed(this, 10L);
                    return;
                }
                return;
            default:
                int i3 = christmasUIActivity.seriesProgressValue;
                // Series branch, reached by kind 2 or any value other than 0 and 1.
                if (i3 < 100) {
                    christmasUIActivity.seriesProgressValue = i3 + 1;
                    christmasUIActivity.seriesProgress.setProgress(christmasUIActivity.seriesProgressValue);
                    if (christmasUIActivity.seriesProgressValue == 99) {
                        christmasUIActivity.findViewById(R.id.upload_series).setVisibility(View.GONE);
                        christmasUIActivity.seriesProgress.setVisibility(View.GONE);
                    }
                    int i6 = AppConfig.DEFAULT_VALUE;
                    // The series date is stored and the label redrawn only on the run that reaches
                    // 100.
                    if (christmasUIActivity.seriesProgressValue == 100) christmasUIActivity.settings.updateDate("date_series");
                    if (christmasUIActivity.seriesProgressValue == 100) christmasUIActivity.updateDateLabel(christmasUIActivity.settings.getDate("date_series").isEmpty(), "date_series", true);
                    // From zero a full run is 100 posts at 10 ms each, roughly a second plus
                    // scheduling delay.
                    christmasUIActivity.seriesHandler.postDelayed(this, 10L);
                    return;
                }
                return;
        }
    }
}
