/*
 * Steps the movies bar on the V screen by re-posting itself on moviesHandler and writing
 * moviesProgressValue, both reached through the owner's host field. Mode 0 rises to 50 at 20 ms
 * per step. Any other mode finishes to 100 at 10 ms per step and hides the movies upload row and
 * bar at 99.
 */
package app.ui.callbacks;

import tv.player.R;
import tv.player.activity.ui.VUIActivity;

public final class VMoviesProgress implements Runnable {
    public final int mode;
    public final VUILoginCallback owner;

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                VUILoginCallback owner = this.owner;
                VUIActivity activity = owner.host;
                int progressValue = activity.moviesProgressValue;
                // Not re-posting at 50 ends the chain. From 0 this takes 50 runs, about a second.
                if (progressValue < 50) {
                    progressValue++;
                    activity.moviesProgressValue = progressValue;
                    activity.moviesProgress.setProgress(progressValue);
                    owner.host.moviesHandler.postDelayed(this, 20);
                    return;
                }
                return;
            default:
                VUILoginCallback owner2 = this.owner;
                VUIActivity activity2 = owner2.host;
                int progressValue2 = activity2.moviesProgressValue;
                if (progressValue2 < 100) {
                    progressValue2++;
                    activity2.moviesProgressValue = progressValue2;
                    activity2.moviesProgress.setProgress(progressValue2);
                    // After the views are hidden at 99, one more run sets 100, and the run after
                    // that stops.
                    if (owner2.host.moviesProgressValue == 99) {
                        owner2.host.findViewById(R.id.upload_movies).setVisibility(8);
                        owner2.host.moviesProgress.setVisibility(8);
                    }
                    owner2.host.moviesHandler.postDelayed(this, 10);
                    return;
                }
                return;
        }
    }

    public VMoviesProgress(VUILoginCallback vmoviescallback, int i) {
        this.mode = i;
        this.owner = vmoviescallback;
    }
}
