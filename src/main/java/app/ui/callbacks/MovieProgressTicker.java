/*
 * Fills one of three progress bars on MovieUIActivity to 100 by reposting itself on that bar's
 * handler every 10 ms. Mode 0 drives the TV bar, mode 1 the movies bar and any other mode the
 * series bar, each with its own counter and handler, so they advance independently. On each tick
 * it marks that section's date set and refreshes its state, and when the counter reaches 99 it
 * hides the section's loading views.
 */
package app.ui.callbacks;

import config.AppConfig;
import api.ApiClient;
import tv.player.R;
import tv.player.activity.ui.MovieUIActivity;

public final class MovieProgressTicker implements Runnable {
    public final int mode;
    public final MovieUIActivity activity;

    public MovieProgressTicker(MovieUIActivity movieUIActivity, int i) {
        this.mode = i;
        this.activity = movieUIActivity;
    }

    @Override
    public final void run() {
        int i = this.mode;
        MovieUIActivity movieUIActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = movieUIActivity.progressValue;
                // Each tick adds one, so starting from 0 the bar reaches 100 after 100 runs, about
                // one second plus scheduling delay. At 100 the check fails and the chain ends
                // without another post.
                if (i2 < 100) {
                    int i3 = i2 + 1;
                    movieUIActivity.progressValue = i3;
                    movieUIActivity.progressBar.setProgress(i3);
                    if (movieUIActivity.progressValue == 99) {
                        movieUIActivity.findViewById(R.id.loadingAnim).setVisibility(8);
                        movieUIActivity.findViewById(R.id.loadingText).setVisibility(8);
                        movieUIActivity.findViewById(R.id.progressContainer).setVisibility(8);
                        movieUIActivity.findViewById(R.id.label).setVisibility(8);
                        movieUIActivity.progressBar.setVisibility(8);
                    }
                    // The date is marked set and its state refreshed on every tick rather than
                    // once, with false passed as on success.
                    ApiClient apiClient = movieUIActivity.session;
                    int i4 = AppConfig.CONFIG_ID;
                    apiClient.markDateSet("date_tv");
                    movieUIActivity.updateDateState(movieUIActivity.session.getDate("date_tv").isEmpty(), "date_tv", false);
                    movieUIActivity.handler.postDelayed(this, 10L);
                    return;
                }
                return;
            case 1:
                // Movies use moviesProgressValue and moviesHandler, so this chain never touches
                // the TV counter.
                int i5 = movieUIActivity.moviesProgressValue;
                if (i5 < 100) {
                    int i6 = i5 + 1;
                    movieUIActivity.moviesProgressValue = i6;
                    movieUIActivity.moviesProgressBar.setProgress(i6);
                    if (movieUIActivity.moviesProgressValue == 99) {
                        movieUIActivity.findViewById(R.id.loadingAnim3).setVisibility(8);
                        movieUIActivity.moviesProgressBar.setVisibility(8);
                    }
                    ApiClient apiClient2 = movieUIActivity.session;
                    int i7 = AppConfig.CONFIG_ID;
                    apiClient2.markDateSet("date_movies");
                    movieUIActivity.updateDateState(movieUIActivity.session.getDate("date_movies").isEmpty(), "date_movies", false);
                    movieUIActivity.moviesHandler.postDelayed(this, 10L);
                    return;
                }
                return;
            default:
                // Series work the same way, using loadingAnim2, seriesProgressValue and
                // seriesHandler.
                int i8 = movieUIActivity.seriesProgressValue;
                if (i8 < 100) {
                    int i9 = i8 + 1;
                    movieUIActivity.seriesProgressValue = i9;
                    movieUIActivity.seriesProgressBar.setProgress(i9);
                    if (movieUIActivity.seriesProgressValue == 99) {
                        movieUIActivity.findViewById(R.id.loadingAnim2).setVisibility(8);
                        movieUIActivity.seriesProgressBar.setVisibility(8);
                    }
                    ApiClient apiClient3 = movieUIActivity.session;
                    int i10 = AppConfig.CONFIG_ID;
                    apiClient3.markDateSet("date_series");
                    movieUIActivity.updateDateState(movieUIActivity.session.getDate("date_series").isEmpty(), "date_series", false);
                    movieUIActivity.seriesHandler.postDelayed(this, 10L);
                    return;
                }
                return;
        }
    }
}
