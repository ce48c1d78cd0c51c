/*
 * Drives the TV and movies activation flows on the movie screen. onStart shows the loading dialog
 * and a progress bar that begins filling on the activity's handler. onResult dismisses the dialog,
 * marks the date set or failed, updates the date state, and either finishes the bar or hides it.
 * onLogin stores a successful login in the session. Mode 0 works on TV (progressBar,
 * progressValue, handler) and other modes on movies (moviesProgressBar, moviesHandler); mode 1
 * does nothing in onStart.
 */
package app.ui.callbacks;

import android.content.SharedPreferences;
import android.widget.Toast;

import callback.LoadCallback;
import callback.LoginListener;
import config.AppConfig;
import api.ApiClient;
import toast.ToastUtils;
import tv.player.R;
import tv.player.activity.ui.MovieUIActivity;

public final class MovieLoginCallback implements LoadCallback, LoginListener {
    public final int mode;
    public final MovieUIActivity activity;

    public MovieLoginCallback(MovieUIActivity movieUIActivity, int i) {
        this.mode = i;
        this.activity = movieUIActivity;
    }

    private final void onRetry() {
    }

    @Override
    public final void onStart() {
        int i = this.mode;
        MovieUIActivity movieUIActivity = this.activity;
        switch (i) {
            // The TV views are made visible and the bar reset to 0 before MovieProgressRunnable
            // mode 0 starts. That runnable fills the bar one step every 20 ms up to 50 while the
            // request runs.
            case 0:
                movieUIActivity.loadingDialog.show();
                movieUIActivity.findViewById(R.id.loadingAnim).setVisibility(0);
                movieUIActivity.findViewById(R.id.loadingText).setVisibility(0);
                movieUIActivity.findViewById(R.id.progressContainer).setVisibility(0);
                movieUIActivity.findViewById(R.id.label).setVisibility(0);
                movieUIActivity.progressBar.setVisibility(0);
                movieUIActivity.progressValue = 0;
                movieUIActivity.progressBar.setProgress(0);
                movieUIActivity.handler.postDelayed(new MovieProgressRunnable(this, 0), 20L);
                return;
            // Mode 1 shows no dialog or bar at start, but its result still follows the movies
            // branch of onResult.
            case 1:
                return;
            default:
                // Movies use their own handler and counter, so this bar advances separately from
                // the TV bar; MovieProgressTicker2 first runs 20 ms later.
                movieUIActivity.loadingDialog.show();
                movieUIActivity.findViewById(R.id.loadingAnim3).setVisibility(0);
                movieUIActivity.moviesProgressBar.setVisibility(0);
                movieUIActivity.movieProgressCount = 0;
                movieUIActivity.moviesProgressBar.setProgress(0);
                movieUIActivity.moviesHandler.postDelayed(new MovieProgressTicker2(this, 0), 20L);
                return;
        }
    }

    @Override
    public final void onResult(String str, String str2) {
        int i = this.mode;
        MovieUIActivity movieUIActivity = this.activity;
        switch (i) {
            case 0:
                // The dialog is dismissed before the finishing check, so it closes even when the
                // rest of the method is skipped. A code of "1" means success, "3" means str2 holds
                // a message to show as it is, and any other code shows the generic failure text.
                movieUIActivity.loadingDialog.dismiss();
                if (!movieUIActivity.isFinishing()) {
                    if (str.equals("1")) {
                        // The bar first jumps to wherever the mode 0 runnable reached, at most 50.
                        // MovieProgressRunnable mode 1 then carries it to 100 in 10 ms steps and
                        // hides the TV views at 99; starting from 50 this takes about half a
                        // second.
                        movieUIActivity.progressBar.setProgress(movieUIActivity.progressValue);
                        movieUIActivity.handler.postDelayed(new MovieProgressRunnable(this, 1), 10L);
                        ApiClient apiClient = movieUIActivity.session;
                        int i2 = AppConfig.CONFIG_ID;
                        apiClient.markDateSet("date_tv");
                        // updateDateState receives whether the stored date is still empty, plus
                        // false for success; the failure path passes true.
                        movieUIActivity.updateDateState(movieUIActivity.session.getDate("date_tv").isEmpty(), "date_tv", false);
                        Toast.makeText(movieUIActivity, movieUIActivity.getString(R.string.videos_activated), 0).show();
                    } else {
                        ApiClient apiClient2 = movieUIActivity.session;
                        int i3 = AppConfig.CONFIG_ID;
                        apiClient2.markDateFailed("date_tv");
                        movieUIActivity.updateDateState(movieUIActivity.session.getDate("date_tv").isEmpty(), "date_tv", true);
                        // On failure the bar is hidden at once instead of being run to 100.
                        movieUIActivity.progressBar.setVisibility(8);
                        if (str.equals("3")) {
                            ToastUtils.show(movieUIActivity, str2, 0);
                        } else {
                            Toast.makeText(movieUIActivity, movieUIActivity.getString(R.string.activation_failed), 0).show();
                        }
                    }
                }
                return;
            // Every mode other than 0, including 1, records date_movies here.
            default:
                movieUIActivity.loadingDialog.dismiss();
                if (!movieUIActivity.isFinishing()) {
                    if (str.equals("1")) {
                        movieUIActivity.moviesHandler.postDelayed(new MovieProgressTicker2(this, 1), 10L);
                        ApiClient apiClient3 = movieUIActivity.session;
                        int i4 = AppConfig.CONFIG_ID;
                        apiClient3.markDateSet("date_movies");
                        movieUIActivity.updateDateState(movieUIActivity.session.getDate("date_movies").isEmpty(), "date_movies", false);
                        Toast.makeText(movieUIActivity, movieUIActivity.getString(R.string.videos_activated), 0).show();
                    } else {
                        ApiClient apiClient4 = movieUIActivity.session;
                        int i5 = AppConfig.CONFIG_ID;
                        apiClient4.markDateFailed("date_movies");
                        movieUIActivity.updateDateState(movieUIActivity.session.getDate("date_movies").isEmpty(), "date_movies", true);
                        movieUIActivity.moviesProgressBar.setVisibility(8);
                        if (str.equals("3")) {
                            ToastUtils.show(movieUIActivity, str2, 0);
                        } else {
                            Toast.makeText(movieUIActivity, movieUIActivity.getString(R.string.activation_failed), 0).show();
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final void onLogin(String str, String str2, String str3, String str4, int i, String str5, String str6, String str7, String str8, String str9, String str10, String str11, boolean z, String str12, int i2, String str13, String str14, String str15, String str16, String str17, int i3, String str18, String str19) {
        MovieUIActivity movieUIActivity = this.activity;
        // A login is stored only for status "1" on a live activity, and str itself is not saved.
        if (movieUIActivity.isFinishing() || !str.equals("1")) {
            return;
        }
        movieUIActivity.session.saveLogin(str2, str3, str4, i, str5, str6, str7, str8, str9, str10, z, str12, i2, str13, str14, str15, str16, str17, i3, str18, str19);
        ApiClient apiClient = movieUIActivity.session;
        // The logged-in flag is written through the session's own editor, and apply persists it
        // asynchronously.
        SharedPreferences.Editor editor = (SharedPreferences.Editor) apiClient.editor;
        editor.putBoolean("islogged", true);
        editor.apply();
    }
}
