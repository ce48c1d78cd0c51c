/*
 * Advances the TV progress bar by reposting itself on MovieUIActivity's handler. Mode 0 adds one
 * step every 20 ms and stops at 50. The other mode adds one step every 10 ms up to 100 and hides
 * the TV loading views at 99. Both modes read and write the activity's shared progressValue.
 */
package app.ui.callbacks;

import tv.player.R;
import tv.player.activity.ui.MovieUIActivity;

public final class MovieProgressRunnable implements Runnable {
    public final int mode;
    public final MovieLoginCallback owner;

    public MovieProgressRunnable(MovieLoginCallback movieLoginCallback, int i) {
        this.mode = i;
        this.owner = movieLoginCallback;
    }

    @Override
    public final void run() {
        int i = this.mode;
        MovieLoginCallback movieLoginCallback = this.owner;
        switch (i) {
            case 0:
                MovieUIActivity movieUIActivity = movieLoginCallback.activity;
                int i2 = movieUIActivity.progressValue;
                // Stopping at 50 leaves the rest of the bar for the result. Starting from 0 this
                // takes 50 ticks, about one second, and after that no further post is made.
                if (i2 < 50) {
                    int i3 = i2 + 1;
                    movieUIActivity.progressValue = i3;
                    movieUIActivity.progressBar.setProgress(i3);
                    movieLoginCallback.activity.handler.postDelayed(this, 20L);
                    return;
                }
                return;
            default:
                MovieUIActivity movieUIActivity2 = movieLoginCallback.activity;
                int i4 = movieUIActivity2.progressValue;
                // The views are hidden when the value becomes 99, one tick before 100. The
                // following run sees 100, fails the check and stops reposting.
                if (i4 < 100) {
                    int i5 = i4 + 1;
                    movieUIActivity2.progressValue = i5;
                    movieUIActivity2.progressBar.setProgress(i5);
                    if (movieLoginCallback.activity.progressValue == 99) {
                        movieLoginCallback.activity.findViewById(R.id.loadingAnim).setVisibility(8);
                        movieLoginCallback.activity.findViewById(R.id.loadingText).setVisibility(8);
                        movieLoginCallback.activity.findViewById(R.id.progressContainer).setVisibility(8);
                        movieLoginCallback.activity.findViewById(R.id.label).setVisibility(8);
                        movieLoginCallback.activity.progressBar.setVisibility(8);
                    }
                    movieLoginCallback.activity.handler.postDelayed(this, 10L);
                    return;
                }
                return;
        }
    }
}
