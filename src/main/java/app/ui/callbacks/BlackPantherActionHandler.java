package app.ui.callbacks;

import android.content.Intent;
import android.widget.Toast;

import database.ContentStore;

import listener.ActionListener;
import listener.CancelListener;
import listener.ConfirmListener;
import tv.player.R;
import tv.player.activity.UsersListActivity;
import tv.player.activity.ui.BlackPantherActivity;

/**
 * One object serves as the dialog's action, confirm and cancel listener for BlackPantherActivity.
 * The mode picks which update onAction runs.
 */
public final class BlackPantherActionHandler implements ActionListener, ConfirmListener, CancelListener {
    public final int mode;
    public final BlackPantherActivity activity;

    public BlackPantherActionHandler(BlackPantherActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Runs the update selected by mode (movies, TV or series).
     */
    @Override
    public void onAction() {
        BlackPantherActivity activity = this.activity;

        // Modes 0 and 3 update movies, and 4 and 6 update series. Modes 2, 5 and every other
        // value, including 1, update TV.
        switch (mode) {
            case 0:
                activity.updateMovies();
                break;


            case 2:
                activity.updateTv();
                break;


            case 3:
                activity.updateMovies();
                break;



            case 5:
                activity.updateTv();
                break;


            case 6:
                activity.updateSeries();
                break;

            case 4:
                activity.updateSeries();
                break;

            default:
                activity.updateTv();
                break;
        }
    }

    /**
     * Returns to UsersListActivity; an active session is cleared first.
     */
    @Override
    public void onConfirm() {
        BlackPantherActivity activity = this.activity;


        // Navigate to UsersListActivity and close current one
        Intent usersIntent = new Intent(activity, UsersListActivity.class);

        // Clean up stored data when a session is active
        if (activity.session.isLoggedIn()) {
            // Cleanup runs only for a logged-in session, in this order: the helper call, clearAll
            // on closeable, then clearing the session.
            ContentStore dbHelper = new ContentStore(activity);
            dbHelper.clearAll();
            activity.closeable.clearAll();
            activity.session.logout();

            // Clear task stack and pass logout state
            usersIntent.setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TASK |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
            // An empty "from" marks this path, while the other branch sends "app".
            usersIntent.putExtra("from", "");

            Toast.makeText(activity,
                    activity.getString(R.string.db_db_cleared),
                    Toast.LENGTH_SHORT).show();

        } else {
            // Otherwise just pass "from" extra
            usersIntent.putExtra("from", "app");
        }
        activity.startActivity(usersIntent);
        // This screen always finishes after starting UsersListActivity. After a logout the flags
        // also clear the old task.
        activity.finish();
    }
}
