/*
 * Opens a date picker when a dashboard view is long-pressed, with the mode choosing the key: 0 for
 * date_tv, 1 for date_movies and any other value for date_series. The picker appears only when a
 * date is already stored for that key. It is given a DashboardActionHandler whose mode matches the
 * content: 4 refreshes playlists, 3 syncs movies and 2 syncs series.
 */
package app.ui.callbacks;

import android.view.View;

import dialog.DialogHelper;
import config.AppConfig;
import api.ApiClient;
import tv.player.activity.ui.ModernDashboardActivity;

public final class DashboardLongClickHandler implements View.OnLongClickListener {
    public final int mode;
    public final ModernDashboardActivity activity;

    public DashboardLongClickHandler(ModernDashboardActivity modernDashboardActivity, int i) {
        this.mode = i;
        this.activity = modernDashboardActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        int i = this.mode;
        ModernDashboardActivity modernDashboardActivity = this.activity;
        // Every branch returns true, so the long press is consumed whether or not the picker
        // opened.
        switch (i) {
            case 0:
                ApiClient apiClient = modernDashboardActivity.session;
                int i2 = AppConfig.CONFIG_ID;
                // An empty stored date skips the picker entirely.
                if (!apiClient.getDate("date_tv").isEmpty()) {
                    DialogHelper.showDatePicker(modernDashboardActivity, "date_tv", new DashboardActionHandler(modernDashboardActivity, 4));
                }
                return true;
            case 1:
                ApiClient apiClient2 = modernDashboardActivity.session;
                int i3 = AppConfig.CONFIG_ID;
                if (!apiClient2.getDate("date_movies").isEmpty()) {
                    DialogHelper.showDatePicker(modernDashboardActivity, "date_movies", new DashboardActionHandler(modernDashboardActivity, 3));
                }
                return true;
            default:
                ApiClient apiClient3 = modernDashboardActivity.session;
                int i4 = AppConfig.CONFIG_ID;
                if (!apiClient3.getDate("date_series").isEmpty()) {
                    DialogHelper.showDatePicker(modernDashboardActivity, "date_series", new DashboardActionHandler(modernDashboardActivity, 2));
                }
                return true;
        }
    }
}
