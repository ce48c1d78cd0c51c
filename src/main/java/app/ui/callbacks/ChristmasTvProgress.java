/*
 * Runs the same stepping animation for the TV section of the Christmas screen, driven by tvHandler
 * and the activity's tvProgressValue. Its owner is a ChristmasSeriesCallback in a non-zero mode.
 * Mode 0 is the slow phase up to 50 at 20 ms per step. Any other mode is the fill-in to 100 at 10
 * ms per step.
 */
package app.ui.callbacks;

import tv.player.R;
import tv.player.activity.ui.ChristmasUIActivity;

public final class ChristmasTvProgress implements Runnable {
    public final int mode;
    public final ChristmasSeriesCallback owner;

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                ChristmasSeriesCallback christmasseriescallback = this.owner;
                ChristmasUIActivity christmasuiactivity = christmasseriescallback.activity;
                int i = christmasuiactivity.tvProgressValue;
                // The chain halts by not re-posting at 50. For example, 0 to 50 takes 50 runs,
                // roughly one second.
                if (i < 50) {
                    i++;
                    christmasuiactivity.tvProgressValue = i;
                    christmasseriescallback.activity.tvProgress.setProgress(i);
                    // The same instance is re-posted, so each ticker is one chain.
                    christmasseriescallback.activity.tvHandler.postDelayed(this, 20);
                    return;
                }
                return;
            default:
                ChristmasSeriesCallback christmasseriescallback2 = this.owner;
                ChristmasUIActivity christmasuiactivity2 = christmasseriescallback2.activity;
                int i2 = christmasuiactivity2.tvProgressValue;
                if (i2 < 100) {
                    i2++;
                    christmasuiactivity2.tvProgressValue = i2;
                    christmasseriescallback2.activity.tvProgress.setProgress(i2);
                    // At 99 the four TV views and the bar are hidden together, the same set that
                    // onStart made visible. The chain ends on the run after the one that sets 100.
                    if (christmasseriescallback2.activity.tvProgressValue == 99) {
                        christmasseriescallback2.activity.findViewById(R.id.upload_tv).setVisibility(8);
                        christmasseriescallback2.activity.findViewById(R.id.upload_tv_title).setVisibility(8);
                        christmasseriescallback2.activity.findViewById(R.id.upload_tv_icon).setVisibility(8);
                        christmasseriescallback2.activity.findViewById(R.id.upload_favorites).setVisibility(8);
                        christmasseriescallback2.activity.tvProgress.setVisibility(8);
                    }
                    christmasseriescallback2.activity.tvHandler.postDelayed(this, 10);
                    return;
                }
                return;
        }
    }

    public ChristmasTvProgress(ChristmasSeriesCallback christmasseriescallback, int i) {
        this.mode = i;
        this.owner = christmasseriescallback;
    }
}
