/*
 * Drives refresh feedback for two sections of the Christmas screen. Mode 0 handles series, using
 * the seriesProgress bar and "date_series". Any other mode handles TV, using the tvProgress bar,
 * its title, icon and favorites views, and "date_tv". onStart shows the dialog, resets the
 * section's counter on the activity and starts a slow ticker. onResult closes the dialog and
 * either posts the fill-in ticker and stamps the section's date, or clears the date and hides the
 * bar. ChristmasSeriesProgress and ChristmasTvProgress reach the activity through this object's
 * field.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.Toast;

import api.ApiClient;
import config.AppConfig;
import callback.LoadCallback;
import toast.ToastUtils;
import tv.player.R;
import tv.player.activity.ui.ChristmasUIActivity;

public final class ChristmasSeriesCallback implements LoadCallback {
    /**
     * Selects series (0) or TV (any other value) for both onStart and onResult.
     */
    public final int mode;
    public final ChristmasUIActivity activity;

    @Override
    public void onResult(String resultValue, String responseBody) {
        ChristmasUIActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                // The dialog is dismissed before the finishing check, so it closes even on a
                // closing screen.
                activity.analytics.dismiss();
                if (!activity.isFinishing()) {
                    // Result codes: "1" is success, "3" shows responseBody as the message, and
                    // anything else shows the generic failure string.
                    if (resultValue.equals("1")) {
                        activity.seriesHandler.postDelayed(new ChristmasSeriesProgress(this, 1), 10);
                        final ApiClient clientSettings = activity.settings;
                        int k = AppConfig.state;
                        final String dateSeriesKey = "date_series";
                        // The date is saved and then read back, so the label's empty flag reflects
                        // the stored value.
                        clientSettings.saveDate(dateSeriesKey);
                        String storedDate = activity.settings.getDate(dateSeriesKey);
                        activity.updateDateLabel(storedDate.isEmpty(), dateSeriesKey, false);
                        Toast.makeText(activity, activity.getString(R.string.section_updated), Toast.LENGTH_SHORT).show();
                    } else {
                        final ApiClient clientSettings2 = activity.settings;
                        int k2 = AppConfig.state;
                        final String dateSeriesKey2 = "date_series";
                        // On failure the date is cleared and the bar is hidden at once (8 is
                        // View.GONE), with no fill-in.
                        clientSettings2.clearDate(dateSeriesKey2);
                        String storedDate2 = activity.settings.getDate(dateSeriesKey2);
                        activity.updateDateLabel(storedDate2.isEmpty(), dateSeriesKey2, true);
                        activity.seriesProgress.setVisibility(8);
                        if (resultValue.equals("3")) {
                            ToastUtils.show(activity, responseBody, Toast.LENGTH_SHORT);
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.section_update_failed), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                return;
            default:
                activity.analytics.dismiss();
                if (!activity.isFinishing()) {
                    if (resultValue.equals("1")) {
                        // The bar is repainted at the counter's current value before the fill-in
                        // ticker takes over. For example, a slow phase that stopped at 50
                        // continues 51, 52 and onward in 10 ms steps.
                        activity.tvProgress.setProgress(activity.tvProgressValue);
                        activity.tvHandler.postDelayed(new ChristmasTvProgress(this, 1), 10);
                        final ApiClient clientSettings3 = activity.settings;
                        int k3 = AppConfig.state;
                        final String dateTvKey = "date_tv";
                        clientSettings3.saveDate(dateTvKey);
                        String storedDate3 = activity.settings.getDate(dateTvKey);
                        activity.updateDateLabel(storedDate3.isEmpty(), dateTvKey, false);
                        Toast.makeText(activity, activity.getString(R.string.section_updated), Toast.LENGTH_SHORT).show();
                    } else {
                        final ApiClient clientSettings4 = activity.settings;
                        int k4 = AppConfig.state;
                        final String dateTvKey2 = "date_tv";
                        clientSettings4.clearDate(dateTvKey2);
                        String storedDate4 = activity.settings.getDate(dateTvKey2);
                        activity.updateDateLabel(storedDate4.isEmpty(), dateTvKey2, true);
                        activity.tvProgress.setVisibility(8);
                        if (resultValue.equals("3")) {
                            ToastUtils.show(activity, responseBody, Toast.LENGTH_SHORT);
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.section_update_failed), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final void onStart() {
        ChristmasUIActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                activity.analytics.show();
                activity.findViewById(R.id.upload_series).setVisibility(View.VISIBLE);
                activity.seriesProgress.setVisibility(View.VISIBLE);
                // The counter and the bar are reset before the slow ticker is posted, because the
                // ticker continues from whatever value it finds.
                activity.seriesProgressValue = 0;
                activity.seriesProgress.setProgress(0);
                activity.seriesHandler.postDelayed(new ChristmasSeriesProgress(this, 0), 20);
                return;
            default:
                activity.analytics.show();
                // The TV section shows four views plus the bar; ChristmasTvProgress hides the same
                // four at 99.
                activity.findViewById(R.id.upload_tv).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.upload_tv_title).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.upload_tv_icon).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.upload_favorites).setVisibility(View.VISIBLE);
                activity.tvProgress.setVisibility(View.VISIBLE);
                activity.tvProgressValue = 0;
                activity.tvProgress.setProgress(0);
                activity.tvHandler.postDelayed(new ChristmasTvProgress(this, 0), 20);
                return;
        }
    }

    public ChristmasSeriesCallback(ChristmasUIActivity christmasuiactivity, int i) {
        this.mode = i;
        this.activity = christmasuiactivity;
    }
}
