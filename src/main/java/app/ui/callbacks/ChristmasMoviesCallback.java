/*
 * Reports the progress and outcome of a movies refresh on the Christmas screen, and saves login
 * data passed back to it. When the mode is not 0, onStart shows the dialog and upload row, resets
 * the activity's moviesProgressValue and starts a ChristmasMoviesProgress ticker that fills the
 * bar to 50. onResult then either starts a second ticker that finishes the bar and stamps the
 * "date_movies" date, or clears that date and hides the bar. All screen state lives on the
 * activity; this object holds only a mode and the activity reference.
 */
package app.ui.callbacks;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import api.ApiClient;
import config.AppConfig;
import callback.LoadCallback;
import callback.LoginListener;
import toast.ToastUtils;
import tv.player.R;
import tv.player.activity.ui.ChristmasUIActivity;

public final class ChristmasMoviesCallback implements LoginListener, LoadCallback {
    private final void resetDates() {
    }

    /**
     * Selects onStart's behaviour: 0 makes it a no-op, and any other value runs the progress
     * setup.
     */
    public final int mode;
    public final ChristmasUIActivity activity;

    @Override
    public void onResult(String resultValue, String responseBody) {
        ChristmasUIActivity activity = this.activity;
        // The dialog is dismissed before the finishing check, so it closes even when the screen is
        // going away; everything after it runs only on a live screen.
        activity.analytics.dismiss();
        if (!activity.isFinishing()) {
            // Status "1" is success. "3" shows responseBody as the toast text, and any other value
            // shows the generic failure string.
            if (resultValue.equals("1")) {
                // The mode-1 ticker continues from the current value in 10 ms steps and hides the
                // bar at 99. For example, from 50 the bar is gone after 49 runs, about half a
                // second.
                activity.moviesHandler.postDelayed(new ChristmasMoviesProgress(this, 1), 10);
                final ApiClient clientSettings = activity.settings;
                int k = AppConfig.state;
                final String dateMoviesKey = "date_movies";
                // The date is saved and then read back, so the empty flag passed to the label
                // comes from the stored value.
                clientSettings.saveDate(dateMoviesKey);
                String storedDate = activity.settings.getDate(dateMoviesKey);
                activity.updateDateLabel(storedDate.isEmpty(), dateMoviesKey, false);
                Toast.makeText(activity, activity.getString(R.string.section_updated), Toast.LENGTH_SHORT).show();
            } else {
                final ApiClient clientSettings2 = activity.settings;
                int k2 = AppConfig.state;
                final String dateMoviesKey2 = "date_movies";
                // On failure the date is cleared and the bar is hidden at once (8 is View.GONE),
                // with no fill-in ticker.
                clientSettings2.clearDate(dateMoviesKey2);
                String storedDate2 = activity.settings.getDate(dateMoviesKey2);
                activity.updateDateLabel(storedDate2.isEmpty(), dateMoviesKey2, true);
                activity.moviesProgress.setVisibility(8);
                if (resultValue.equals("3")) {
                    ToastUtils.show(activity, responseBody, Toast.LENGTH_SHORT);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.section_update_failed), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public final void onStart() {
        switch (this.mode) {
            case 0:
                break;
            default:
                ChristmasUIActivity activity = this.activity;
                activity.analytics.show();
                activity.findViewById(R.id.upload_movies).setVisibility(View.VISIBLE);
                activity.moviesProgress.setVisibility(View.VISIBLE);
                // The counter and the bar are reset before posting, because the ticker increments
                // whatever value it finds.
                activity.moviesProgressValue = 0;
                activity.moviesProgress.setProgress(0);
                // The mode-0 ticker climbs one step every 20 ms up to 50, so the bar reaches half
                // in about one second while the request runs.
                activity.moviesHandler.postDelayed(new ChristmasMoviesProgress(this, 0), 20);
                break;
        }
    }

    /**
     * Does nothing while the screen is closing or when the login failed (the first argument is the
     * status, "1" on success). Otherwise it stores the user data first and then
     * sets the logged-in flag.
     */
    @Override
    public void onLogin(String username, String displayname, String email, String phone, int accountType, String country, String language, String timezone, String userId, String sessionToken, String refreshToken, String cachedSettings, boolean guestMode, String role, int profileId, String subscriptionTier, String planName, String quotaLimit, String storageUsed, String expiryDate, int licensePath, String backupUrl, String lastActive) {
        ChristmasUIActivity activity = this.activity;
        if (!activity.isFinishing() && "1".equals(username)) {
            activity.settings.saveLogin(displayname, email, phone, accountType, country, language, timezone, userId, sessionToken, refreshToken, guestMode, role, profileId, subscriptionTier, planName, quotaLimit, storageUsed, expiryDate, licensePath, backupUrl, lastActive);
            ApiClient clientSettings = activity.settings;
            String isloggedKey = "islogged";
            // The logged-in flag is written only after saveLogin has returned. apply() stores it
            // asynchronously.
            SharedPreferences.Editor editor = (SharedPreferences.Editor) clientSettings.editor;
            editor.putBoolean(isloggedKey, true);
            editor.apply();
        }
    }

    public ChristmasMoviesCallback(ChristmasUIActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }
}
