/*
 * Animates the series bar of the OneUIActivity behind a OneUiResponseCallback in two phases that
 * share seriesProgressCount. OneUiResponseCallback.onStart in mode 0 zeroes the counter and posts
 * mode 0, which climbs to 50 at 20 ms per step. A successful series result posts mode 1, which
 * climbs to 100 at 10 ms per step and hides progress_indicator_top and the bar at 99.
 */
package app.ui.callbacks;

import android.view.View;

import tv.player.R;

public final class OneUiTickerRunnable implements Runnable {
    public final int mode;
    public final OneUiResponseCallback holder;

    public OneUiTickerRunnable(OneUiResponseCallback holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {

        switch (this.mode) {

            case 0: {
                OneUiResponseCallback callback = this.holder;

                // Increment progress up to 50
                if (callback.activity.seriesProgressCount < 50) {
                    callback.activity.seriesProgressCount++;
                    callback.activity.seriesProgressBar.setProgress(callback.activity.seriesProgressCount);

                    // Repeat after 20ms
                    callback.activity.seriesHandler.postDelayed(this, 20L);
                    break;
                }
                break;
            }

            default: {
                OneUiResponseCallback callback = this.holder;

                // Increment progress up to 100
                if (callback.activity.seriesProgressCount < 100) {
                    // From 50 this phase takes 50 runs to reach 100 and one more to stop; the
                    // views are hidden on the run that reaches 99.
                    callback.activity.seriesProgressCount++;
                    callback.activity.seriesProgressBar.setProgress(callback.activity.seriesProgressCount);

                    // Hide progress indicator near completion
                    if (callback.activity.seriesProgressCount == 99) {
                        callback.activity.findViewById(R.id.progress_indicator_top).setVisibility(View.GONE);
                        callback.activity.seriesProgressBar.setVisibility(View.GONE);
                    }

                    // Schedule next tick at 10ms
                    callback.activity.seriesHandler.postDelayed(this, 10L);
                    break;
                }
            }
        }
    }
}
