/*
 * Dialog callbacks for the host activity. onAction refetches one content section picked by kind.
 * onConfirm opens the users list, clearing the local stores and ending the session first when
 * logged in.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.widget.Toast;

import listener.ActionListener;
import listener.CancelListener;
import listener.ConfirmListener;
import database.ContentStore;
import tv.player.R;
import tv.player.activity.UsersListActivity;
import tv.player.activity.ui.VUIActivity;

public final class VUIAccountCallback implements ActionListener, ConfirmListener, CancelListener {
    public final int kind;
    public final VUIActivity host;

    public VUIAccountCallback(VUIActivity vUIActivity, int i) {
        this.kind = i;
        this.host = vUIActivity;
    }

    @Override
    public void onAction() {
        VUIActivity vUIActivity = this.host;
        // Kinds 0 and 2 fetch movies, and 3 and 6 fetch series. Kinds 1, 5 and every other value,
        // including 4 and the 7 used by the TV long-press, fetch TV.
        switch (this.kind) {
            case 0:
                int i = VUIActivity.DEFAULT_STATE;
                vUIActivity.fetchMovieData();
                return;
            case 1:
                int i2 = VUIActivity.DEFAULT_STATE;
                vUIActivity.fetchTvData();
                return;
            case 2:
                int i3 = VUIActivity.DEFAULT_STATE;
                vUIActivity.fetchMovieData();
                return;
            case 3:
                int i4 = VUIActivity.DEFAULT_STATE;
                vUIActivity.fetchSeriesData();
                return;
            case 5:
                int i6 = VUIActivity.DEFAULT_STATE;
                vUIActivity.fetchTvData();
                return;
            case 6:
                int i7 = VUIActivity.DEFAULT_STATE;
                vUIActivity.fetchSeriesData();
                return;
            default:
                int i8 = VUIActivity.DEFAULT_STATE;
                vUIActivity.fetchTvData();
                return;
        }
    }

    @Override
    public void onConfirm() {
        int i = VUIActivity.DEFAULT_STATE;
        VUIActivity vUIActivity = this.host;
        Intent intent = new Intent(vUIActivity, UsersListActivity.class);
        // On this path the intent clears the task, so the users list starts with no screen behind
        // it.
        if (vUIActivity.session.isLoggedIn()) {
            new ContentStore(vUIActivity).clearAll();
            vUIActivity.database.clearAll();
            vUIActivity.session.logout();
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
            intent.setFlags(268468224);
            intent.putExtra("from", "");
            Toast.makeText(vUIActivity, vUIActivity.getString(R.string.logged_out), Toast.LENGTH_SHORT).show();
        } else {
            // Without a session nothing is cleared, and the "from" extra is "app" instead of
            // empty.
            intent.putExtra("from", "app");
        }
        vUIActivity.startActivity(intent);
        // finish runs on both paths, after the new activity has been started.
        vUIActivity.finish();
    }
}
