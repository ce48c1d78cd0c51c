package app.ui.callbacks;

import android.view.View;

import tv.player.R;
import tv.player.activity.ui.OneUIActivity;

/**
 * Drives the TV progress bar of the OneUI screen through the callback's activity. Kind 0 creeps
 * toward half; any other kind finishes to 100 and then hides the TV progress views.
 */
public final class OneUIProgressTicker implements Runnable {
    public final int kind;
    public final OneUiResponseCallback host;

    public OneUIProgressTicker(OneUiResponseCallback oneUiResponseCallback, int i) {
        this.kind = i;
        this.host = oneUiResponseCallback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                OneUiResponseCallback oneUiResponseCallback = host;
                int i = oneUiResponseCallback.activity.tvProgressCount;
                // Kind 0 stops at 50 and waits there for the result. At 20 ms a tick, going from 0
                // to 50 takes about one second.
                if (i < 50) {
                    oneUiResponseCallback.activity.tvProgressCount = i + 1;
                    oneUiResponseCallback.activity.tvProgressBar.setProgress(oneUiResponseCallback.activity.tvProgressCount);
                    oneUiResponseCallback.activity.tvHandler.postDelayed(this, 20L);
                    return;
                }
                return;
            default:
                OneUiResponseCallback oneUiResponseCallback2 = host;
                int i2 = oneUiResponseCallback2.activity.tvProgressCount;
                if (i2 < 100) {
                    oneUiResponseCallback2.activity.tvProgressCount = i2 + 1;
                    oneUiResponseCallback2.activity.tvProgressBar.setProgress(oneUiResponseCallback2.activity.tvProgressCount);
                    OneUIActivity oneUIActivity = oneUiResponseCallback2.activity;
                    int i3 = oneUIActivity.tvProgressCount;
                    // At 99 the TV progress views shown by onStart and the bar are hidden. The
                    // following tick still reaches 100, and only then does reposting stop.
                    if (i3 == 99) {
                        oneUIActivity.findViewById(R.id.progress_indicator).setVisibility(View.GONE);
                        oneUiResponseCallback2.activity.findViewById(R.id.text_tv_progress).setVisibility(View.GONE);
                        oneUiResponseCallback2.activity.findViewById(R.id.description_refresh).setVisibility(View.GONE);
                        oneUiResponseCallback2.activity.findViewById(R.id.subtitle_tap_refresh).setVisibility(View.GONE);
                        oneUiResponseCallback2.activity.tvProgressBar.setVisibility(View.GONE);
                    }
                    // The finishing phase ticks at 10 ms, twice as fast as the creep phase.
                    oneUiResponseCallback2.activity.tvHandler.postDelayed(this, 10L);
                    return;
                }
                return;
        }
    }
}
