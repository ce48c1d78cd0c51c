/*
 * Series side of the load listener's progress animation. Each run reads the host activity's series
 * counter through the listener, adds one, pushes the value to the bar and reposts itself on the
 * series handler. Kind 0, posted from onStart, stops at 50 after 20 ms steps. Any other kind,
 * posted on a successful result, goes to 100 in 10 ms steps.
 */
package app.ui.callbacks;

import android.view.View;

import tv.player.R;
import tv.player.activity.ui.BlackPantherActivity;

public final class BlackPantherSeriesTicker implements Runnable {
    public final int kind;
    public final BlackPantherLoadListener host;

    public BlackPantherSeriesTicker(BlackPantherLoadListener blackPantherLoadListener, int i) {
        this.kind = i;
        this.host = blackPantherLoadListener;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BlackPantherLoadListener blackPantherLoadListener = host;
                int i = blackPantherLoadListener.host.seriesProgressCount;
                // There is no repost once the count is 50, so this run ends the slow phase; from 0
                // that takes 50 runs.
                if (i < 50) {
                    blackPantherLoadListener.host.seriesProgressCount = i + 1;
                    blackPantherLoadListener.host.seriesProgressBar.setProgress(blackPantherLoadListener.host.seriesProgressCount);
                    blackPantherLoadListener.host.seriesProgressHandler.postDelayed(this, 20L);
                    return;
                }
                return;
            default:
                BlackPantherLoadListener blackPantherLoadListener2 = host;
                int i2 = blackPantherLoadListener2.host.seriesProgressCount;
                if (i2 < 100) {
                    blackPantherLoadListener2.host.seriesProgressCount = i2 + 1;
                    blackPantherLoadListener2.host.seriesProgressBar.setProgress(blackPantherLoadListener2.host.seriesProgressCount);
                    BlackPantherActivity activity = blackPantherLoadListener2.host;
                    int i3 = activity.seriesProgressCount;
                    // At 99 the series overlay and bar are hidden. The next run still raises the
                    // count to 100, and the run after that stops.
                    if (i3 == 99) {
                        activity.findViewById(R.id.upload_series).setVisibility(View.GONE);
                        blackPantherLoadListener2.host.seriesProgressBar.setVisibility(View.GONE);
                    }
                    blackPantherLoadListener2.host.seriesProgressHandler.postDelayed(this, 10L);
                    return;
                }
                return;
        }
    }
}
