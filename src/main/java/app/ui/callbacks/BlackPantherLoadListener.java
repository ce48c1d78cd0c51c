/*
 * Reports a content load to the host activity's series or TV section. onStart shows the load
 * dialog and that section's overlays, resets the section's shared progress counter and posts a
 * slow ticker. onResult dismisses the dialog, then either posts a finishing ticker and records the
 * load date, or clears the date and hides the bar. The kind given at construction picks the
 * section: 0 for series, any other value for TV. The counter is reset only in onStart, so the
 * finishing ticker continues from wherever the slow one stopped.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.Toast;

import callback.LoadCallback;
import config.AppConfig;
import toast.ToastUtils;
import tv.player.R;
import tv.player.activity.ui.BlackPantherActivity;

public final class BlackPantherLoadListener implements LoadCallback {
    /**
     * Selects the section for both callbacks: 0 handles series and every other value handles TV.
     */
    public final int kind;
    /**
     * Activity whose dialog, counters, bars and handlers both callbacks and the tickers created
     * here read and write; it is public so the tickers can reach it.
     */
    public final BlackPantherActivity host;

    public BlackPantherLoadListener(BlackPantherActivity blackPantherActivity, int i) {
        this.kind = i;
        this.host = blackPantherActivity;
    }

    /**
     * Receives a status string and a message. Status "1" counts as saved, "3" shows the message as
     * given, and any other status shows the generic not-saved text.
     */
    @Override
    public final void onResult(String str, String str2) {
        BlackPantherActivity blackPantherActivity = this.host;
        switch (this.kind) {
            case 0:
                // The dialog is dismissed before the finishing check, so it closes even when the
                // activity is going away.
                blackPantherActivity.helper.dismiss();
                // A finishing activity gets no view, date or toast updates.
                if (!blackPantherActivity.isFinishing()) {
                    if (str.equals("1")) {
                        // Finishing ticker, kind 1, climbs from the current count to 100 at one
                        // step per 10 ms and hides the series overlay at 99; starting from 50 it
                        // needs 50 more runs.
                        blackPantherActivity.seriesProgressHandler.postDelayed(new BlackPantherSeriesTicker(this, 1), 10L);
                        int i = AppConfig.DEFAULT_VALUE;
                        // The date is recorded before the label is redrawn, because the label's
                        // first argument is read back from the stored date.
                        blackPantherActivity.session.markDateLoaded("date_series");
                        blackPantherActivity.updateDateLabel(blackPantherActivity.session.getDate("date_series").isEmpty(), "date_series", false);
                        Toast.makeText(blackPantherActivity, blackPantherActivity.getString(R.string.saved), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    int i2 = AppConfig.DEFAULT_VALUE;
                    // On failure the stored date is cleared, so the label is redrawn from an empty
                    // date with true as its last argument.
                    blackPantherActivity.session.clearDate("date_series");
                    blackPantherActivity.updateDateLabel(blackPantherActivity.session.getDate("date_series").isEmpty(), "date_series", true);
                    // The bar is hidden directly because no finishing ticker is posted on this
                    // path.
                    blackPantherActivity.seriesProgressBar.setVisibility(View.GONE);
                    if (str.equals("3")) {
                        ToastUtils.show(blackPantherActivity, str2, Toast.LENGTH_SHORT);
                        return;
                    } else {
                        Toast.makeText(blackPantherActivity, blackPantherActivity.getString(R.string.notsaved), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                return;
            default:
                blackPantherActivity.helper.dismiss();
                if (!blackPantherActivity.isFinishing()) {
                    if (str.equals("1")) {
                        // Unlike the series branch, the TV bar is first set to the current count
                        // before the finishing ticker starts.
                        blackPantherActivity.tvProgressBar.setProgress(blackPantherActivity.tvProgressCount);
                        blackPantherActivity.tvProgressHandler.postDelayed(new BlackPantherTvTicker(this, 1), 10L);
                        int i3 = AppConfig.DEFAULT_VALUE;
                        blackPantherActivity.session.markDateLoaded("date_tv");
                        blackPantherActivity.updateDateLabel(blackPantherActivity.session.getDate("date_tv").isEmpty(), "date_tv", false);
                        Toast.makeText(blackPantherActivity, blackPantherActivity.getString(R.string.saved), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    int i4 = AppConfig.DEFAULT_VALUE;
                    blackPantherActivity.session.clearDate("date_tv");
                    blackPantherActivity.updateDateLabel(blackPantherActivity.session.getDate("date_tv").isEmpty(), "date_tv", true);
                    blackPantherActivity.tvProgressBar.setVisibility(View.GONE);
                    if (str.equals("3")) {
                        ToastUtils.show(blackPantherActivity, str2, Toast.LENGTH_SHORT);
                        return;
                    } else {
                        Toast.makeText(blackPantherActivity, blackPantherActivity.getString(R.string.notsaved), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                return;
        }
    }

    /**
     * Prepares the section for a load: shows the dialog, reveals the overlays, zeroes the shared
     * counter and the bar, then starts the slow ticker after 20 ms.
     */
    @Override
    public final void onStart() {
        switch (this.kind) {
            case 0:
                BlackPantherActivity blackPantherActivity = this.host;
                blackPantherActivity.helper.show();
                blackPantherActivity.findViewById(R.id.upload_series).setVisibility(View.VISIBLE);
                blackPantherActivity.seriesProgressBar.setVisibility(View.VISIBLE);
                // Zeroing is needed here because both tickers continue from the activity's counter
                // rather than keeping their own start value.
                blackPantherActivity.seriesProgressCount = 0;
                blackPantherActivity.seriesProgressBar.setProgress(0);
                // Slow ticker, kind 0, takes one step per 20 ms up to 50, about a second from
                // zero, and then stops posting itself.
                blackPantherActivity.seriesProgressHandler.postDelayed(new BlackPantherSeriesTicker(this, 0), 20L);
                return;
            default:
                BlackPantherActivity blackPantherActivity2 = this.host;
                blackPantherActivity2.helper.show();
                // The TV section reveals four views, the same four the TV ticker hides at 99.
                blackPantherActivity2.findViewById(R.id.upload_tv).setVisibility(View.VISIBLE);
                blackPantherActivity2.findViewById(R.id.upload_tv_title).setVisibility(View.VISIBLE);
                blackPantherActivity2.findViewById(R.id.upload_tv_icon).setVisibility(View.VISIBLE);
                blackPantherActivity2.findViewById(R.id.upload_favorites).setVisibility(View.VISIBLE);
                blackPantherActivity2.tvProgressBar.setVisibility(View.VISIBLE);
                blackPantherActivity2.tvProgressCount = 0;
                blackPantherActivity2.tvProgressBar.setProgress(0);
                blackPantherActivity2.tvProgressHandler.postDelayed(new BlackPantherTvTicker(this, 0), 20L);
                return;
        }
    }
}
