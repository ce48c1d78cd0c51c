/*
 * Runs the series activation flow on the movie screen. onStart shows the loading dialog and the
 * series progress views, resets the series count and starts MovieProgressRunnable2 on the series
 * handler. onResult dismisses the dialog and, unless the activity is finishing, marks date_series
 * set or failed and updates its state.
 */
package app.ui.callbacks;

import android.widget.Toast;

import callback.LoadCallback;
import config.AppConfig;
import api.ApiClient;
import toast.ToastUtils;
import tv.player.R;
import tv.player.activity.ui.MovieUIActivity;

public final class MovieSeriesLoginCallback implements LoadCallback {
    public final MovieUIActivity activity;

    public MovieSeriesLoginCallback(MovieUIActivity movieUIActivity) {
        this.activity = movieUIActivity;
    }

    @Override
    public final void onResult(String str, String str2) {
        MovieUIActivity movieUIActivity = this.activity;
        // The dialog is closed before the finishing check, so it is dismissed even when nothing
        // else runs.
        movieUIActivity.loadingDialog.dismiss();
        if (movieUIActivity.isFinishing()) {
            return;
        }
        if (str.equals("1")) {
            // Success continues the series bar through MovieProgressRunnable2 mode 1, then
            // stores the date and refreshes its state.
            movieUIActivity.seriesHandler.postDelayed(new MovieProgressRunnable2(this, 1), 10L);
            ApiClient apiClient = movieUIActivity.session;
            int i = AppConfig.CONFIG_ID;
            apiClient.markDateSet("date_series");
            movieUIActivity.updateDateState(movieUIActivity.session.getDate("date_series").isEmpty(), "date_series", false);
            Toast.makeText(movieUIActivity, movieUIActivity.getString(R.string.videos_activated), 0).show();
            return;
        }
        // Any code other than "1" is a failure: the date is marked failed, the state is updated
        // with true and the series bar is hidden. Code "3" shows str2 as the message, and other
        // codes use the generic text.
        ApiClient apiClient2 = movieUIActivity.session;
        int i2 = AppConfig.CONFIG_ID;
        apiClient2.markDateFailed("date_series");
        movieUIActivity.updateDateState(movieUIActivity.session.getDate("date_series").isEmpty(), "date_series", true);
        movieUIActivity.seriesProgressBar.setVisibility(8);
        if (str.equals("3")) {
            ToastUtils.show(movieUIActivity, str2, 0);
        } else {
            Toast.makeText(movieUIActivity, movieUIActivity.getString(R.string.activation_failed), 0).show();
        }
    }

    @Override
    public final void onStart() {
        MovieUIActivity movieUIActivity = this.activity;
        movieUIActivity.loadingDialog.show();
        // The series animation and bar are shown and zeroed before the first tick, which is posted
        // 20 ms later.
        movieUIActivity.findViewById(R.id.loadingAnim2).setVisibility(0);
        movieUIActivity.seriesProgressBar.setVisibility(0);
        movieUIActivity.seriesProgressCount = 0;
        movieUIActivity.seriesProgressBar.setProgress(0);
        movieUIActivity.seriesHandler.postDelayed(new MovieProgressRunnable2(this, 0), 20L);
    }
}
