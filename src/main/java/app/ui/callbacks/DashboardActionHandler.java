/*
 * Handles the dashboard's confirm and action callbacks, and the mode given to the constructor
 * picks what onAction does. onConfirm logs the user out and returns to the user list. onAction
 * either refreshes playlists or, for modes 2 and 3, starts a content sync whose result goes to
 * DashboardDialogCallback or DashboardLoginCallback. DashboardLongClickHandler builds instances
 * with modes 2, 3 and 4 from its date pickers, so each of those modes stands for one content kind.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.widget.Toast;

import listener.ActionListener;
import listener.CancelListener;
import listener.ConfirmListener;
import app.task.ContentSyncTask;
import tv.player.R;
import tv.player.activity.UsersListActivity;
import tv.player.activity.ui.ModernDashboardActivity;
import tv.player.util.AppUtils;

public final class DashboardActionHandler implements CancelListener, ConfirmListener, ActionListener {
    public final int mode;
    public final ModernDashboardActivity activity;

    public DashboardActionHandler(ModernDashboardActivity modernDashboardActivity, int i) {
        this.mode = i;
        this.activity = modernDashboardActivity;
    }

    @Override
    public final void onConfirm() {
        ModernDashboardActivity modernDashboardActivity = this.activity;
        // Nothing happens when no session is logged in. Otherwise the local store is cleared and
        // the database closed before logout, then the user list opens with the dashboard task
        // cleared, this activity finishes, and the toast is shown last.
        if (modernDashboardActivity.session.isLoggedIn()) {
            modernDashboardActivity.store.clearAll();
            modernDashboardActivity.database.close();
            modernDashboardActivity.session.logout();
            Intent intent = new Intent(modernDashboardActivity, (Class<?>) UsersListActivity.class);
            // Drops every dashboard screen from the back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from", "");
            modernDashboardActivity.startActivity(intent);
            modernDashboardActivity.finish();
            Toast.makeText(modernDashboardActivity, modernDashboardActivity.getString(R.string.logged_out), 0).show();
        }
    }

    @Override
    public final void onAction() {
        int i = this.mode;
        ModernDashboardActivity modernDashboardActivity = this.activity;
        // Modes 0, 1 and any unlisted value, including the 4 passed by the TV date picker, call
        // syncPlaylists. Mode 2 syncs with DashboardDialogCallback mode 1, which records
        // date_series. Mode 3 syncs with DashboardLoginCallback mode 1, which shows the progress
        // dialog and records date_movies.
        switch (i) {
            case 0:
                int i2 = ModernDashboardActivity.SCREEN_ID;
                modernDashboardActivity.syncPlaylists();
                return;
            case 1:
            default:
                int i3 = ModernDashboardActivity.SCREEN_ID;
                modernDashboardActivity.syncPlaylists();
                return;
            case 2:
                int i4 = ModernDashboardActivity.SCREEN_ID;
                modernDashboardActivity.getClass();
                // With no network the request is dropped silently: no task runs, no dialog opens
                // and no message is shown.
                if (AppUtils.isNetworkAvailable(modernDashboardActivity)) {
                    new ContentSyncTask(modernDashboardActivity, new DashboardDialogCallback(modernDashboardActivity, 1), 2).execute(new String[0]);
                    return;
                }
                return;
            case 3:
                int i5 = ModernDashboardActivity.SCREEN_ID;
                modernDashboardActivity.getClass();
                if (AppUtils.isNetworkAvailable(modernDashboardActivity)) {
                    new ContentSyncTask(modernDashboardActivity, new DashboardLoginCallback(modernDashboardActivity, 1), 1).execute(new String[0]);
                    return;
                }
                return;
        }
    }
}
