/*
 * Drives the series progress bar of the activity reached through a series callback's activity
 * field. Each run steps the shared series counter and reposts on the series handler. Kind 0 climbs
 * to 50 at 20 ms a step and stops; any other kind goes to 100 at 10 ms a step.
 */
package app.ui.callbacks;

import android.view.View;

import tv.player.R;
import tv.player.activity.ui.VUIActivity;

public final class VUISeriesTicker implements Runnable {
    public final int kind;
    public final SeriesTvCallback host;

    public VUISeriesTicker(SeriesTvCallback seriesTvCallback, int i) {
        this.kind = i;
        this.host = seriesTvCallback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                SeriesTvCallback seriesTvCallback = host;
                int i = seriesTvCallback.activity.seriesProgressCount;
                // At 50 the slow phase ends with no repost, and a finishing run continues from 50.
                if (i < 50) {
                    seriesTvCallback.activity.seriesProgressCount = i + 1;
                    seriesTvCallback.activity.seriesProgress.setProgress(seriesTvCallback.activity.seriesProgressCount);
                    seriesTvCallback.activity.seriesHandler.postDelayed(this, 20L);
                    return;
                }
                return;
            default:
                SeriesTvCallback seriesTvCallback2 = host;
                int i2 = seriesTvCallback2.activity.seriesProgressCount;
                if (i2 < 100) {
                    seriesTvCallback2.activity.seriesProgressCount = i2 + 1;
                    seriesTvCallback2.activity.seriesProgress.setProgress(seriesTvCallback2.activity.seriesProgressCount);
                    VUIActivity vUIActivity = seriesTvCallback2.activity;
                    int i3 = vUIActivity.seriesProgressCount;
                    // The series overlay and bar are hidden at 99. One more run sets 100, and the
                    // run after that finds the limit and stops.
                    if (i3 == 99) {
                        vUIActivity.findViewById(R.id.upload_series).setVisibility(View.GONE);
                        seriesTvCallback2.activity.seriesProgress.setVisibility(View.GONE);
                    }
                    seriesTvCallback2.activity.seriesHandler.postDelayed(this, 10L);
                    return;
                }
                return;
        }
    }
}
