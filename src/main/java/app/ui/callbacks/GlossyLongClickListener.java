/*
 * Handles long presses on the Glossy section tiles: mode 0 is TV, 1 is movies and any other value
 * is series. When the section has a saved refresh date, it asks for confirmation through
 * DialogHelper. It passes a GlossyActionHandler whose mode routes the confirmed action to the
 * matching refresh.
 */
package app.ui.callbacks;

import android.view.View;

import api.ApiClient;
import config.AppConfig;
import dialog.DialogHelper;
import tv.player.activity.ui.GlossyActivity;

public final class GlossyLongClickListener implements View.OnLongClickListener {
    public final int mode;
    public final GlossyActivity activity;

    public GlossyLongClickListener(GlossyActivity glossyactivity, int i) {
        this.mode = i;
        this.activity = glossyactivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        GlossyActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                ApiClient apiClient = activity.settings;
                int k = AppConfig.state;
                String t = apiClient.getString("date_tv");
                // With no saved date there is nothing to confirm, so no dialog appears, but the
                // press is still consumed.
                if (!t.isEmpty()) {
                    // Mode 7 falls into GlossyActionHandler's default case, which refreshes TV.
                    DialogHelper.showConfirm(activity, "date_tv", new GlossyActionHandler(activity, 7));
                }
                // The long press is consumed, so the tile's click does not also fire.
                return true;
            case 1:
                ApiClient apiClient2 = activity.settings;
                int k2 = AppConfig.state;
                String t2 = apiClient2.getString("date_movies");
                if (!t2.isEmpty()) {
                    DialogHelper.showConfirm(activity, "date_movies", new GlossyActionHandler(activity, 5));
                }
                return true;
            default:
                ApiClient apiClient3 = activity.settings;
                int k3 = AppConfig.state;
                String t3 = apiClient3.getString("date_series");
                if (!t3.isEmpty()) {
                    DialogHelper.showConfirm(activity, "date_series", new GlossyActionHandler(activity, 0));
                }
                return true;
        }
    }
}
