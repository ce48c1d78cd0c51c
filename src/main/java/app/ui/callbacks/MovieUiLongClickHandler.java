/*
 * Opens a date picker on long press for one section of the movie screen: mode 0 for date_tv, 1 for
 * date_movies and any other value for date_series. The picker appears only when that key already
 * has a stored date. It is given a MovieUiActionHandler whose mode refreshes the same section: 4
 * for TV, 2 for movies and 3 for series.
 */
package app.ui.callbacks;

import android.view.View;

import dialog.DialogHelper;
import config.AppConfig;
import api.ApiClient;
import tv.player.activity.ui.MovieUIActivity;

public final class MovieUiLongClickHandler implements View.OnLongClickListener {
    public final int mode;
    public final MovieUIActivity activity;

    public MovieUiLongClickHandler(MovieUIActivity movieUIActivity, int i) {
        this.mode = i;
        this.activity = movieUIActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        int i = this.mode;
        MovieUIActivity movieUIActivity = this.activity;
        switch (i) {
            case 0:
                ApiClient apiClient = movieUIActivity.session;
                int i2 = AppConfig.CONFIG_ID;
                // An empty stored date means the long press opens nothing.
                if (!apiClient.getDate("date_tv").isEmpty()) {
                    DialogHelper.showDatePicker(movieUIActivity, "date_tv", new MovieUiActionHandler(movieUIActivity, 4));
                }
                // The press is consumed, so the view's click does not also fire on release.
                return true;
            case 1:
                ApiClient apiClient2 = movieUIActivity.session;
                int i3 = AppConfig.CONFIG_ID;
                if (!apiClient2.getDate("date_movies").isEmpty()) {
                    DialogHelper.showDatePicker(movieUIActivity, "date_movies", new MovieUiActionHandler(movieUIActivity, 2));
                }
                return true;
            default:
                ApiClient apiClient3 = movieUIActivity.session;
                int i4 = AppConfig.CONFIG_ID;
                if (!apiClient3.getDate("date_series").isEmpty()) {
                    DialogHelper.showDatePicker(movieUIActivity, "date_series", new MovieUiActionHandler(movieUIActivity, 3));
                }
                return true;
        }
    }
}
