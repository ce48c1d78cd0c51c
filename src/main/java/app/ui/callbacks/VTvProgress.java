/*
 * Steps the TV bar on the V screen for SeriesTvCallback by re-posting itself on tvHandler and
 * advancing the activity's tvProgressValue by one per run. Mode 0 is the slow phase to 50 at 20 ms
 * a step. Any other mode continues from the current value to 100 at 10 ms a step.
 */
package app.ui.callbacks;

import tv.player.R;
import tv.player.activity.ui.VUIActivity;

public final class VTvProgress implements Runnable {
    public final int mode;
    public final SeriesTvCallback owner;

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                SeriesTvCallback owner = this.owner;
                VUIActivity activity = owner.activity;
                int progressValue = activity.tvProgressValue;
                // The chain stops at 50 by not re-posting; 0 to 50 is 50 runs, about one second.
                if (progressValue < 50) {
                    progressValue++;
                    activity.tvProgressValue = progressValue;
                    activity.tvProgress.setProgress(progressValue);
                    owner.activity.tvHandler.postDelayed(this, 20);
                    return;
                }
                return;
            default:
                SeriesTvCallback owner2 = this.owner;
                VUIActivity activity2 = owner2.activity;
                int progressValue2 = activity2.tvProgressValue;
                if (progressValue2 < 100) {
                    progressValue2++;
                    activity2.tvProgressValue = progressValue2;
                    activity2.tvProgress.setProgress(progressValue2);
                    // At 99 the four TV views and the bar are hidden, the same set that
                    // SeriesTvCallback.onStart showed. One more run sets 100, and the next ends
                    // the chain.
                    if (owner2.activity.tvProgressValue == 99) {
                        owner2.activity.findViewById(R.id.upload_tv).setVisibility(8);
                        owner2.activity.findViewById(R.id.upload_tv_title).setVisibility(8);
                        owner2.activity.findViewById(R.id.upload_tv_icon).setVisibility(8);
                        owner2.activity.findViewById(R.id.upload_favorites).setVisibility(8);
                        owner2.activity.tvProgress.setVisibility(8);
                    }
                    owner2.activity.tvHandler.postDelayed(this, 10);
                    return;
                }
                return;
        }
    }

    public VTvProgress(SeriesTvCallback seriestvcallback, int i) {
        this.mode = i;
        this.owner = seriestvcallback;
    }
}
