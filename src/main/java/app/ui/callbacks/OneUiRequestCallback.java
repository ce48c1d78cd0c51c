/*
 * Handles login and movie-load results for OneUIActivity. onLogin stores the account fields
 * through the session manager and sets the islogged flag. For a load, onStart shows the overlay,
 * progress_indicator_bottom and the movies bar, zeroes movieProgressCount and posts
 * OneUiMovieProgressRunnable in mode 0, which fills the bar to 50. onResult dismisses the overlay;
 * on success it posts the same runnable in mode 1 to finish the bar and stamps date_movies, while
 * a failure clears the date and hides the bar. Mode 0 turns onStart into a no-op.
 */
package app.ui.callbacks;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import callback.LoadCallback;
import callback.LoginListener;
import toast.ToastUtils;
import tv.player.R;
import tv.player.activity.ui.OneUIActivity;

public final class OneUiRequestCallback implements LoginListener, LoadCallback {
    public final int mode;
    public final OneUIActivity activity;

    public OneUiRequestCallback(OneUIActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    private void reset() {
    }

    /**
     * Triggered when login or account sync is completed.
     * Saves the account data when the login succeeded and the screen is still open.
     */
    @Override
    public void onLogin(String result,
                        String status,
                        String accountType,
                        String baseUrl,
                        int port,
                        String username,
                        String password,
                        String userId,
                        String createdAt,
                        String expiresAt,
                        String userCount,
                        String ignored,
                        boolean isTrial,
                        String homeLiveCount,
                        int activeConnections,
                        String allowedOutputFormats,
                        String message,
                        String timezone,
                        String VODCount,
                        String seriesCount,
                        int requiredCount,
                        String importantMessage,
                        String macAddress) {

        OneUIActivity activityRef = activity;
        // A finishing activity makes the call a no-op, so no account data or flag is written.
        if (activityRef.isFinishing()) return;

        // Ignore logins not marked as "1" (success)
        if (!result.equals("1")) return;

        // Save session data
        activityRef.sessionManager.saveLogin(
                status,
                accountType,
                baseUrl,
                port,
                username,
                password,
                userId,
                createdAt,
                expiresAt,
                userCount,
                isTrial,
                homeLiveCount,
                activeConnections,
                allowedOutputFormats,
                message,
                timezone,
                VODCount,
                seriesCount,
                requiredCount,
                importantMessage,
                macAddress
        );

        // Mark login state
        SharedPreferences.Editor editor = (SharedPreferences.Editor) activityRef.sessionManager.editor;
        // Every parameter except ignored is forwarded to saveLogin. The flag is set on the session
        // manager's editor after that call; apply updates the in-memory preferences at once and
        // writes to storage in the background.
        editor.putBoolean("islogged", true);
        editor.apply();
    }

    /**
     * Called before a Movies-related sync request starts.
     * Displays progress UI and resets progress counters.
     */
    @Override
    public void onStart() {
        // In mode 0 no overlay or bar is shown here, yet a later onResult still calls dismiss on
        // the overlay.
        switch (mode) {
            case 0:
                break;
            default:
                OneUIActivity activityRef = activity;

                // Show loading overlay
                activityRef.dataHelper.show();

                // Show progress-related views (Movies category)
                activityRef.findViewById(R.id.progress_indicator_bottom).setVisibility(View.VISIBLE);
                activityRef.movieProgressBar.setVisibility(View.VISIBLE);
                // Zeroing the counter is what lets the mode 0 runnable climb from 0 to 50, at 20
                // ms per step.
                activityRef.movieProgressCount = 0;
                activityRef.movieProgressBar.setProgress(0);

                // Start animated progress updater
                activityRef.movieHandler.postDelayed(
                        new OneUiMovieProgressRunnable(this, 0),
                        20L
                );

                break;
        }
    }

    /**
     * Called when the Movies category finishes loading.
     * Updates UI accordingly and determines whether data exists.
     */
    @Override
    public void onResult(String status, String result) {


        OneUIActivity activityRef = activity;
        // Dismissed before the finishing check, so the overlay closes even when the result is
        // otherwise ignored.
        activityRef.dataHelper.dismiss();


        if (!activityRef.isFinishing()) {
            // Success case
            if (status.equals("1")) {

                // Update progress view to reach 100%
                activityRef.movieHandler.postDelayed(
                        new OneUiMovieProgressRunnable(this, 1),
                        10L
                );

                // The runnable is only queued with a 10 ms delay rather than run here, so this
                // stamp, the status update and the toast are done in this call before its turn
                // comes.
                activityRef.sessionManager.updateDate("date_movies");

                // Update UI to show Movies category as loaded
                activityRef.updateCategoryStatus(
                        activityRef.sessionManager.getDate("date_movies").isEmpty(),
                        "date_movies",
                        false
                );

                Toast.makeText(
                        activityRef,
                        activityRef.getString(R.string.db_db_dateupdate),
                        Toast.LENGTH_SHORT
                ).show();

            } else {

                // Failure case
                activityRef.sessionManager.clearDate("date_movies");

                // After clearDate the isEmpty() argument is true, and the third argument is true
                // here where success passes false.
                activityRef.updateCategoryStatus(
                        activityRef.sessionManager.getDate("date_movies").isEmpty(),
                        "date_movies",
                        true
                );

                // Hide the progress bar
                activityRef.movieProgressBar.setVisibility(View.GONE);

                // Show appropriate error message
                if (status.equals("3")) {
                    // Status "3" shows the response's own result text; any other non-success
                    // status shows the generic notification_error string.
                    ToastUtils.show(activityRef, result, Toast.LENGTH_SHORT);
                } else {
                    Toast.makeText(
                            activityRef,
                            activityRef.getString(R.string.notification_error),
                            Toast.LENGTH_SHORT
                    ).show();
                }

            }
        }
    }
}
