/*
 * Animates the movies bar of the Christmas screen by re-posting itself on the activity's
 * moviesHandler, advancing the activity's moviesProgressValue by one per run. Mode 0 is the slow
 * phase that onStart starts. Any other mode is the fill-in phase started after a successful
 * result; it hides the upload row and the bar on reaching 99.
 */
package app.ui.callbacks;

import tv.player.R;
import tv.player.activity.ui.ChristmasUIActivity;

public final class ChristmasMoviesProgress implements Runnable {
    public final int mode;
    public final ChristmasMoviesCallback owner;

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                ChristmasMoviesCallback christmasmoviescallback = this.owner;
                ChristmasUIActivity christmasuiactivity = christmasmoviescallback.activity;
                int i = christmasuiactivity.moviesProgressValue;
                // The chain stops simply by not re-posting once the value reaches 50. From 0 that
                // is 50 runs, about 1 s at 20 ms each.
                if (i < 50) {
                    i++;
                    christmasuiactivity.moviesProgressValue = i;
                    christmasmoviescallback.activity.moviesProgress.setProgress(i);
                    // The same instance is re-posted, so each ticker is a single chain of runs.
                    christmasmoviescallback.activity.moviesHandler.postDelayed(this, 20);
                    return;
                }
                return;
            default:
                ChristmasMoviesCallback christmasmoviescallback2 = this.owner;
                ChristmasUIActivity christmasuiactivity2 = christmasmoviescallback2.activity;
                int i2 = christmasuiactivity2.moviesProgressValue;
                if (i2 < 100) {
                    i2++;
                    christmasuiactivity2.moviesProgressValue = i2;
                    christmasmoviescallback2.activity.moviesProgress.setProgress(i2);
                    // The views are hidden at 99. The chain still runs once more to set 100, and
                    // the run after that finds 100 and stops.
                    if (christmasmoviescallback2.activity.moviesProgressValue == 99) {
                        christmasmoviescallback2.activity.findViewById(R.id.upload_movies).setVisibility(8);
                        christmasmoviescallback2.activity.moviesProgress.setVisibility(8);
                    }
                    christmasmoviescallback2.activity.moviesHandler.postDelayed(this, 10);
                    return;
                }
                return;
        }
    }

    public ChristmasMoviesProgress(ChristmasMoviesCallback christmasmoviescallback, int i) {
        this.mode = i;
        this.owner = christmasmoviescallback;
    }
}
