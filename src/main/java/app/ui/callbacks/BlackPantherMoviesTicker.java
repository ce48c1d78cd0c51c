/*
 * Animates the movies progress bar of the activity held by a request callback. Each run advances
 * the activity's shared movies counter by one and reposts itself on the activity's movies handler.
 * Kind 0 creeps to 50 at 20 ms per step. Any other kind runs to 100 at 10 ms per step and hides
 * the movies overlay and bar when the count reaches 99.
 */
package app.ui.callbacks;

import android.view.View;

import tv.player.R;
import tv.player.activity.ui.BlackPantherActivity;

public final class BlackPantherMoviesTicker implements Runnable {
    public final int kind;
    /**
     * Used only for its activity field; the counter, bar and handler all live on that activity.
     */
    public final BlackPantherRequestCallback host;

    public BlackPantherMoviesTicker(BlackPantherRequestCallback blackPantherRequestCallback, int i) {
        this.kind = i;
        this.host = blackPantherRequestCallback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BlackPantherRequestCallback blackPantherRequestCallback = host;
                int i = blackPantherRequestCallback.activity.moviesProgressCount;
                // Reaching 50 ends this run with no repost, and a later finishing run picks up the
                // count from there.
                if (i < 50) {
                    blackPantherRequestCallback.activity.moviesProgressCount = i + 1;
                    blackPantherRequestCallback.activity.moviesProgressBar.setProgress(blackPantherRequestCallback.activity.moviesProgressCount);
                    blackPantherRequestCallback.activity.moviesProgressHandler.postDelayed(this, 20L);
                    return;
                }
                return;
            default:
                BlackPantherRequestCallback blackPantherRequestCallback2 = host;
                int i2 = blackPantherRequestCallback2.activity.moviesProgressCount;
                if (i2 < 100) {
                    blackPantherRequestCallback2.activity.moviesProgressCount = i2 + 1;
                    blackPantherRequestCallback2.activity.moviesProgressBar.setProgress(blackPantherRequestCallback2.activity.moviesProgressCount);
                    BlackPantherActivity blackPantherActivity = blackPantherRequestCallback2.activity;
                    int i3 = blackPantherActivity.moviesProgressCount;
                    // The views hide at 99, yet one more run still sets 100; the run after that
                    // fails the check and posting stops.
                    if (i3 == 99) {
                        blackPantherActivity.findViewById(R.id.upload_movies).setVisibility(View.GONE);
                        blackPantherRequestCallback2.activity.moviesProgressBar.setVisibility(View.GONE);
                    }
                    blackPantherRequestCallback2.activity.moviesProgressHandler.postDelayed(this, 10L);
                    return;
                }
                return;
        }
    }
}
