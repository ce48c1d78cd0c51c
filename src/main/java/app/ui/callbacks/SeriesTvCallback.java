/*
 * Shows refresh feedback on the V screen for series (mode 0) or TV (any other mode). onStart shows
 * the loading dialog, makes the section's views visible, resets the counter and posts a slow
 * ticker: VUISeriesTicker for series, VTvProgress for TV. onResult closes the dialog. On success
 * it posts the same ticker class in its fill-in mode and stamps the section date; otherwise it
 * clears the date and hides the bar. Counters, handlers and bars all live on VUIActivity.
 */
package app.ui.callbacks;

import android.widget.Toast;

import api.ApiClient;
import config.AppConfig;
import callback.LoadCallback;
import toast.ToastUtils;
import tv.player.R;
import tv.player.activity.ui.VUIActivity;

public final class SeriesTvCallback implements LoadCallback {
    /**
     * Selects series (0) or TV (any other value) for both callbacks.
     */
    public final int mode;
    public final VUIActivity activity;

    public SeriesTvCallback(VUIActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onResult(String str, String str2) {
        switch (this.mode) {
            case 0:
                VUIActivity activity = this.activity;
                // The dialog is dismissed before the finishing check, so it closes even when the
                // screen is going away.
                activity.loadingDialog.dismiss();
                if (!activity.isFinishing()) {
                    // Status "1" is success and returns after the success toast. "3" shows str2 as
                    // the message text, and any other value shows the generic failure string.
                    if (str.equals("1")) {
                        activity.seriesHandler.postDelayed(new VUISeriesTicker(this, 1), 10);
                        ApiClient apiClient = activity.settings;
                        int k = AppConfig.state;
                        // The date is saved and then read back with getString, so the label's
                        // empty flag reflects the stored value.
                        apiClient.saveDate("date_series");
                        String t = activity.settings.getString("date_series");
                        activity.updateDateLabel(t.isEmpty(), "date_series", false);
                        Toast.makeText(activity, activity.getString(R.string.section_updated), 0).show();
                        return;
                    }
                    ApiClient apiClient2 = activity.settings;
                    int k2 = AppConfig.state;
                    // Failure clears the date and hides the bar at once (8 is View.GONE), with no
                    // fill-in.
                    apiClient2.clearDate("date_series");
                    String t2 = activity.settings.getString("date_series");
                    activity.updateDateLabel(t2.isEmpty(), "date_series", true);
                    activity.seriesProgress.setVisibility(8);
                    if (str.equals("3")) {
                        ToastUtils.show(activity, str2, 0);
                        return;
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.section_update_failed), 0).show();
                        return;
                    }
                }
                return;
            default:
                VUIActivity activity2 = this.activity;
                activity2.loadingDialog.dismiss();
                if (!activity2.isFinishing()) {
                    if (str.equals("1")) {
                        // The bar is repainted at the current counter before VTvProgress in mode 1
                        // continues from it. For example, from 50 it reaches 99 in 49 steps of 10
                        // ms, at which point the TV views are hidden.
                        activity2.tvProgress.setProgress(activity2.tvProgressValue);
                        activity2.tvHandler.postDelayed(new VTvProgress(this, 1), 10);
                        ApiClient apiClient3 = activity2.settings;
                        int k3 = AppConfig.state;
                        apiClient3.saveDate("date_tv");
                        String t3 = activity2.settings.getString("date_tv");
                        activity2.updateDateLabel(t3.isEmpty(), "date_tv", false);
                        Toast.makeText(activity2, activity2.getString(R.string.section_updated), 0).show();
                        return;
                    }
                    ApiClient apiClient4 = activity2.settings;
                    int k4 = AppConfig.state;
                    apiClient4.clearDate("date_tv");
                    String t4 = activity2.settings.getString("date_tv");
                    activity2.updateDateLabel(t4.isEmpty(), "date_tv", true);
                    activity2.tvProgress.setVisibility(8);
                    if (str.equals("3")) {
                        ToastUtils.show(activity2, str2, 0);
                        return;
                    } else {
                        Toast.makeText(activity2, activity2.getString(R.string.section_update_failed), 0).show();
                        return;
                    }
                }
                return;
        }
    }

    @Override
    public final void onStart() {
        switch (this.mode) {
            case 0:
                VUIActivity activity = this.activity;
                activity.loadingDialog.show();
                activity.findViewById(R.id.upload_series).setVisibility(0);
                activity.seriesProgress.setVisibility(0);
                // The counter and the bar are reset before the ticker is posted.
                activity.seriesProgressCount = 0;
                activity.seriesProgress.setProgress(0);
                activity.seriesHandler.postDelayed(new VUISeriesTicker(this, 0), 20);
                return;
            default:
                VUIActivity activity2 = this.activity;
                activity2.loadingDialog.show();
                // 0 is View.VISIBLE; these four views are the ones VTvProgress hides at 99.
                activity2.findViewById(R.id.upload_tv).setVisibility(0);
                activity2.findViewById(R.id.upload_tv_title).setVisibility(0);
                activity2.findViewById(R.id.upload_tv_icon).setVisibility(0);
                activity2.findViewById(R.id.upload_favorites).setVisibility(0);
                activity2.tvProgress.setVisibility(0);
                // The TV counter is reset so the slow ticker starts from 0, rising to 50 in about
                // one second.
                activity2.tvProgressValue = 0;
                activity2.tvProgress.setProgress(0);
                activity2.tvHandler.postDelayed(new VTvProgress(this, 0), 20);
                return;
        }
    }
}
