package app.ui.callbacks;

import android.content.Intent;
import android.widget.Toast;

import database.ContentStore;

import listener.ActionListener;
import listener.CancelListener;
import listener.ConfirmListener;
import tv.player.R;
import tv.player.activity.UsersListActivity;
import tv.player.activity.ui.OneUIActivity;

/**
 * One object serves as the dialog's action, confirm and cancel listener. The mode picks which
 * category onAction refreshes.
 */
public final class OneUiActionHandler implements ActionListener, ConfirmListener, CancelListener {
    public final int mode;
    public final OneUIActivity activity;

    public OneUiActionHandler(OneUIActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Runs the refresh selected by mode (series, movies or TV).
     */
    @Override
    public void onAction() {
        OneUIActivity activityRef = activity;

        // Modes 0 and 4 refresh series, 1 and 3 refresh movies, and 2, 6 and every other value
        // refresh TV.
        switch (mode) {
            case 0:
                activityRef.fetchSeriesData();
                break;

            case 1:
                activityRef.fetchMovieData();
                break;

            case 2:
                activityRef.fetchTvData();
                break;

            case 3:
                activityRef.fetchMovieData();
                break;

            case 4:
                activityRef.fetchSeriesData();
                break;

            case 6:
                activityRef.fetchTvData();
                break;

            default:
                activityRef.fetchTvData();
                break;
        }
    }

    /**
     * Returns to UsersListActivity; an active session is cleared first.
     */
    @Override
    public void onConfirm() {
        OneUIActivity activityRef = activity;

        Intent usersIntent = new Intent(activityRef, UsersListActivity.class);

        // Clean up stored data when a session is active
        if (activityRef.sessionManager.isLoggedIn()) {
            ContentStore dbHelper = new ContentStore(activityRef);
            dbHelper.clearAll();
            activityRef.database.clearAll();
            activityRef.sessionManager.logout();

            // Clear task stack and pass logout state
            usersIntent.setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TASK |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
            usersIntent.putExtra("from", "");

            Toast.makeText(activityRef,
                    activityRef.getString(R.string.db_db_cleared),
                    Toast.LENGTH_SHORT).show();

        } else {
            // Otherwise just pass "from" extra
            usersIntent.putExtra("from", "app");
        }

        // Navigate to UsersListActivity and close current one
        activityRef.startActivity(usersIntent);
        // This screen finishes in both branches after the new one starts. After a logout the flags
        // also drop the old task.
        activityRef.finish();
    }
}
