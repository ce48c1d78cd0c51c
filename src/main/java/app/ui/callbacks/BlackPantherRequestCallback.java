/*
 * Receives login and movie-load results for BlackPantherActivity and reflects them in its session
 * and movies progress views. onLogin stores the account fields through the session and sets the
 * islogged flag. For a load, onStart shows the overlay and the movies bar, resets the counter and
 * posts a BlackPantherMoviesTicker in mode 0. onResult then dismisses the overlay and either posts
 * the ticker in mode 1 and stamps date_movies, or clears the date and hides the bar. Mode 0 turns
 * onStart into a no-op.
 */
package app.ui.callbacks;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import callback.LoadCallback;
import callback.LoginListener;
import toast.ToastUtils;
import tv.player.R;
import tv.player.activity.ui.BlackPantherActivity;

public final class BlackPantherRequestCallback implements LoginListener, LoadCallback {
    public final int mode;
    public final BlackPantherActivity activity;

    public BlackPantherRequestCallback(BlackPantherActivity activity, int mode) {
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
                        String login) {

        BlackPantherActivity activity = this.activity;
        // Returning early for a finishing screen means no account data or flag is written at all
        // in that case.
        if (activity.isFinishing()) return;

        // Ignore logins not marked as "1" (success)
        if (!result.equals("1")) return;

        // Save session data
        activity.session.saveLogin(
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
                login
        );

        // Mark login state
        SharedPreferences.Editor editor = (SharedPreferences.Editor) activity.session.editor;
        // The ignored parameter is the only argument not forwarded to saveLogin. The flag is set
        // on the session's editor after saveLogin; apply updates the in-memory preferences at once
        // and writes to storage in the background.
        editor.putBoolean("islogged", true);
        editor.apply();
    }

    /**
     * Called before a Movies-related sync request starts.
     * Displays progress UI and resets progress counters.
     */
    @Override
    public void onStart() {
        // In mode 0 no overlay, bar or ticker is set up, yet onResult still calls dismiss on the
        // overlay.
        switch (mode) {
            case 0:
                break;
            default:
                BlackPantherActivity activity = this.activity;

                // Show loading overlay
                activity.helper.show();

                // Show progress-related views (Movies category)
                activity.findViewById(R.id.upload_movies).setVisibility(View.VISIBLE);
                activity.moviesProgressBar.setVisibility(View.VISIBLE);
                // Counter and bar are reset together so the bar starts empty and matches the
                // movies counter field the activity keeps.
                activity.moviesProgressCount = 0;
                activity.moviesProgressBar.setProgress(0);

                // Start animated progress updater
                activity.moviesProgressHandler.postDelayed(
                        new BlackPantherMoviesTicker(this, 0),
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


        BlackPantherActivity activity = this.activity;
        // Dismissed before the finishing check, so the overlay closes even when the rest of the
        // result is ignored.
        activity.helper.dismiss();


        if (!activity.isFinishing()) {

            // Success case
            if (status.equals("1")) {

                // Update progress view to reach 100%
                activity.moviesProgressHandler.postDelayed(
                        new BlackPantherMoviesTicker(this, 1),
                        10L
                );

                // The ticker is only queued with a 10 ms delay rather than run here, so this
                // stamp, the label update and the toast are done in this call before the ticker's
                // turn comes.
                activity.session.updateDate("date_movies");

                // Update UI to show Movies category as loaded
                activity.updateDateLabel(
                        activity.session.getDate("date_movies").isEmpty(),
                        "date_movies",
                        false
                );

                Toast.makeText(activity,
                        activity.getString(R.string.db_db_dateupdate),
                        Toast.LENGTH_SHORT).show();

            } else {

                // Failure case
                activity.session.clearDate("date_movies");

                // After clearDate the isEmpty() argument is true, and the third argument is true
                // here where success passes false. Status "3" then shows the response's own result
                // text, and any other non-success status shows the generic error string.
                activity.updateDateLabel(
                        activity.session.getDate("date_movies").isEmpty(),
                        "date_movies",
                        true
                );

                // Hide the progress bar
                activity.moviesProgressBar.setVisibility(View.GONE);

                // Show appropriate error message
                if (status.equals("3"))
                    ToastUtils.show(activity, result, Toast.LENGTH_SHORT);
                else
                    Toast.makeText(activity,
                            activity.getString(R.string.notification_error),
                            Toast.LENGTH_SHORT).show();

            }
        }
    }
}
