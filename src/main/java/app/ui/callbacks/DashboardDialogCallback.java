/*
 * Reports the outcome of a content sync on the dashboard. The progress dialog is shown when the
 * sync starts and dismissed when its result arrives, then the stored activation date is marked set
 * or failed. Mode 0 acts on date_tv and any other mode on date_series; DashboardActionHandler
 * creates it with mode 1 for series.
 */
package app.ui.callbacks;

import android.widget.Toast;

import callback.LoadCallback;
import config.AppConfig;
import api.ApiClient;
import tv.player.R;
import tv.player.activity.ui.ModernDashboardActivity;

public final class DashboardDialogCallback implements LoadCallback {
    public final int mode;
    public final ModernDashboardActivity activity;

    public DashboardDialogCallback(ModernDashboardActivity modernDashboardActivity, int i) {
        this.mode = i;
        this.activity = modernDashboardActivity;
    }

    @Override
    public final void onStart() {
        int i = this.mode;
        ModernDashboardActivity modernDashboardActivity = this.activity;
        // Both branches show the same dialog, so the mode makes no difference at start.
        switch (i) {
            case 0:
                modernDashboardActivity.themeHelper.show();
                return;
            default:
                modernDashboardActivity.themeHelper.show();
                return;
        }
    }

    @Override
    public final void onResult(String str, String str2) {
        int i = this.mode;
        ModernDashboardActivity modernDashboardActivity = this.activity;
        // str is the result code: only "1" counts as success and every other value is a failure,
        // while a null str throws. The dialog is dismissed before the finishing check, so it
        // closes even when the rest of the method is skipped.
        switch (i) {
            case 0:
                modernDashboardActivity.themeHelper.dismiss();
                if (modernDashboardActivity.isFinishing()) {
                    return;
                }
                // On success the date is marked set, the account info is refreshed so the change
                // appears, and a short toast confirms it.
                if (str.equals("1")) {
                    ApiClient apiClient = modernDashboardActivity.session;
                    int i2 = AppConfig.CONFIG_ID;
                    apiClient.markDateSet("date_tv");
                    modernDashboardActivity.refreshAccountInfo();
                    Toast.makeText(modernDashboardActivity, modernDashboardActivity.getString(R.string.videos_activated), 0).show();
                    return;
                }
                // On failure date_tv is marked failed and the account info is left as it was.
                ApiClient apiClient2 = modernDashboardActivity.session;
                int i3 = AppConfig.CONFIG_ID;
                apiClient2.markDateFailed("date_tv");
                Toast.makeText(modernDashboardActivity, modernDashboardActivity.getString(R.string.activation_failed), 0).show();
                return;
            // Any mode other than 0 repeats the same steps for date_series.
            default:
                modernDashboardActivity.themeHelper.dismiss();
                if (modernDashboardActivity.isFinishing()) {
                    return;
                }
                if (str.equals("1")) {
                    ApiClient apiClient3 = modernDashboardActivity.session;
                    int i4 = AppConfig.CONFIG_ID;
                    apiClient3.markDateSet("date_series");
                    modernDashboardActivity.refreshAccountInfo();
                    Toast.makeText(modernDashboardActivity, modernDashboardActivity.getString(R.string.videos_activated), 0).show();
                    return;
                }
                ApiClient apiClient4 = modernDashboardActivity.session;
                int i5 = AppConfig.CONFIG_ID;
                apiClient4.markDateFailed("date_series");
                Toast.makeText(modernDashboardActivity, modernDashboardActivity.getString(R.string.activation_failed), 0).show();
                return;
        }
    }
}
