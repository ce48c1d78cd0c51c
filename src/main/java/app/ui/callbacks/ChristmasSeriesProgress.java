/*
 * Animates the series bar on the Christmas screen one step per run, by re-posting itself on
 * seriesHandler and writing the activity's seriesProgressValue. Mode 0 climbs to 50 at 20 ms per
 * step while the request runs. Any other mode finishes to 100 at 10 ms per step after a successful
 * result.
 */
package app.ui.callbacks;

import tv.player.R;
import tv.player.activity.ui.ChristmasUIActivity;

public final class ChristmasSeriesProgress implements Runnable {
    public final int mode;
    public final ChristmasSeriesCallback owner;

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                ChristmasSeriesCallback owner = this.owner;
                ChristmasUIActivity activity = owner.activity;
                int progressValue = activity.seriesProgressValue;
                // The chain stops by not re-posting. From 0, the slow phase ends after 50 runs,
                // about one second.
                if (progressValue < 50) {
                    progressValue++;
                    activity.seriesProgressValue = progressValue;
                    activity.seriesProgress.setProgress(progressValue);
                    owner.activity.seriesHandler.postDelayed(this, 20);
                    return;
                }
                return;
            default:
                ChristmasSeriesCallback owner2 = this.owner;
                ChristmasUIActivity activity2 = owner2.activity;
                int progressValue2 = activity2.seriesProgressValue;
                if (progressValue2 < 100) {
                    progressValue2++;
                    activity2.seriesProgressValue = progressValue2;
                    activity2.seriesProgress.setProgress(progressValue2);
                    // At 99 the upload row and the bar are hidden. One more run sets 100, and the
                    // run after that ends the chain.
                    if (owner2.activity.seriesProgressValue == 99) {
                        owner2.activity.findViewById(R.id.upload_series).setVisibility(8);
                        owner2.activity.seriesProgress.setVisibility(8);
                    }
                    owner2.activity.seriesHandler.postDelayed(this, 10);
                    return;
                }
                return;
        }
    }

    public ChristmasSeriesProgress(ChristmasSeriesCallback christmasseriescallback, int i) {
        this.mode = i;
        this.owner = christmasseriescallback;
    }
}
