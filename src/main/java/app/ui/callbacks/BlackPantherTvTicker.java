/*
 * TV side of the same load listener's animation. Each run advances the activity's TV counter,
 * updates the TV bar and reposts on the TV handler. Kind 0 halts at 50 with 20 ms between runs.
 * Any other kind finishes at 100 with 10 ms between runs.
 */
package app.ui.callbacks;

import android.view.View;

import tv.player.R;
import tv.player.activity.ui.BlackPantherActivity;

public final class BlackPantherTvTicker implements Runnable {
    public final int kind;
    /**
     * The listener's host field supplies the activity; the ticker keeps no counter of its own.
     */
    public final BlackPantherLoadListener host;

    public BlackPantherTvTicker(BlackPantherLoadListener blackPantherLoadListener, int i) {
        this.kind = i;
        this.host = blackPantherLoadListener;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BlackPantherLoadListener blackPantherLoadListener = host;
                int i = blackPantherLoadListener.host.tvProgressCount;
                // Posting stops at 50, leaving the bar half full until the listener posts the
                // finishing ticker.
                if (i < 50) {
                    blackPantherLoadListener.host.tvProgressCount = i + 1;
                    blackPantherLoadListener.host.tvProgressBar.setProgress(blackPantherLoadListener.host.tvProgressCount);
                    blackPantherLoadListener.host.tvProgressHandler.postDelayed(this, 20L);
                    return;
                }
                return;
            default:
                BlackPantherLoadListener blackPantherLoadListener2 = host;
                int i2 = blackPantherLoadListener2.host.tvProgressCount;
                if (i2 < 100) {
                    blackPantherLoadListener2.host.tvProgressCount = i2 + 1;
                    blackPantherLoadListener2.host.tvProgressBar.setProgress(blackPantherLoadListener2.host.tvProgressCount);
                    BlackPantherActivity activity = blackPantherLoadListener2.host;
                    int i3 = activity.tvProgressCount;
                    // At 99 the four TV views revealed in onStart are hidden along with the bar.
                    // The count reaches 100 on the next run, and posting stops on the run after
                    // that.
                    if (i3 == 99) {
                        activity.findViewById(R.id.upload_tv).setVisibility(View.GONE);
                        blackPantherLoadListener2.host.findViewById(R.id.upload_tv_title).setVisibility(View.GONE);
                        blackPantherLoadListener2.host.findViewById(R.id.upload_tv_icon).setVisibility(View.GONE);
                        blackPantherLoadListener2.host.findViewById(R.id.upload_favorites).setVisibility(View.GONE);
                        blackPantherLoadListener2.host.tvProgressBar.setVisibility(View.GONE);
                    }
                    blackPantherLoadListener2.host.tvProgressHandler.postDelayed(this, 10L);
                    return;
                }
                return;
        }
    }
}
