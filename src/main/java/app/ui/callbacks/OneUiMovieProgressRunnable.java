/*
 * Animates the movies bar of the OneUIActivity behind a OneUiRequestCallback in two phases that
 * share movieProgressCount. OneUiRequestCallback.onStart posts mode 0, which holds the bar at no
 * more than 50 while the load runs. A successful onResult posts mode 1, which finishes the bar to
 * 100 and hides progress_indicator_bottom and the bar at 99.
 */
package app.ui.callbacks;

import android.view.View;

import tv.player.R;

public final class OneUiMovieProgressRunnable implements Runnable {
    public final int mode;
    public final OneUiRequestCallback holder;

    public OneUiMovieProgressRunnable(OneUiRequestCallback holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {

        switch (mode) {
            case 0:
            // FIRST CASE → movie progress update (x: 0 → 50%)
                OneUiRequestCallback callback = this.holder;
                // With the count reset to 0 in onStart, this phase needs 50 reposts, at least
                // about one second, to reach 50. A failed load hides the bar but leaves this chain
                // running.
                if (callback.activity.movieProgressCount < 50) {
                    callback.activity.movieProgressCount++;
                    callback.activity.movieProgressBar.setProgress(callback.activity.movieProgressCount);

                    // Repeat after 20ms
                    callback.activity.movieHandler.postDelayed(this, 20L);
                    break;
                }
                break;
            default:
                // DEFAULT CASE → final progress (x: 50% → 100%)
                OneUiRequestCallback callback2 = this.holder;
                if (callback2.activity.movieProgressCount < 100) {
                    callback2.activity.movieProgressCount++;
                    callback2.activity.movieProgressBar.setProgress(callback2.activity.movieProgressCount);

                    if (callback2.activity.movieProgressCount == 99) {
                        callback2.activity.findViewById(R.id.progress_indicator_bottom).setVisibility(View.GONE);
                        callback2.activity.movieProgressBar.setVisibility(View.GONE);
                    }

                    // Repeat after 10ms
                    callback2.activity.movieHandler.postDelayed(this, 10L);
                    break;
                }
        }
    }
}
