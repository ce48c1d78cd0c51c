/*
 * Dialog callbacks for the host activity. onAction reloads one content section chosen by kind.
 * onConfirm leaves the screen for the users list, logging out first when a session is active. One
 * instance serves whichever listener interface the dialog calls, so the kind matters only for
 * onAction.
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
import tv.player.activity.ui.ChristmasUIActivity;

public final class ChristmasAccountCallback implements ActionListener, CancelListener, ConfirmListener {
    public final int kind;
    public final ChristmasUIActivity host;

    public ChristmasAccountCallback(ChristmasUIActivity christmasUIActivity, int i) {
        this.kind = i;
        this.host = christmasUIActivity;
    }

    @Override
    public void onAction() {
        ChristmasUIActivity christmasUIActivity = this.host;
        // Kinds 0 and 3 reload movies, and 1, 2 and 5 reload TV. Kind 4 and every other value,
        // such as the 7 used by the series long-press, reload series.
        switch (this.kind) {
            case 0:
                int i = ChristmasUIActivity.ZERO;
                christmasUIActivity.refreshMovies();
                return;
            case 1:
                int i2 = ChristmasUIActivity.ZERO;
                christmasUIActivity.refreshTv();
                return;
            case 2:
                int i3 = ChristmasUIActivity.ZERO;
                christmasUIActivity.refreshTv();
                return;
            case 3:
                int i4 = ChristmasUIActivity.ZERO;
                christmasUIActivity.refreshMovies();
                return;
            case 4:
                int i5 = ChristmasUIActivity.ZERO;
                christmasUIActivity.refreshSeries();
                return;
            case 5:
                int i6 = ChristmasUIActivity.ZERO;
                christmasUIActivity.refreshTv();
                return;
            default:
                int i7 = ChristmasUIActivity.ZERO;
                christmasUIActivity.refreshSeries();
                return;
        }
    }

    /**
     * Runs when the dialog is confirmed; the users list is started and the host is then finished
     * on both paths.
     */
    @Override
    public void onConfirm() {
        int i = ChristmasUIActivity.ZERO;
        ChristmasUIActivity christmasUIActivity = this.host;
        Intent intent = new Intent(christmasUIActivity, UsersListActivity.class);
        // With a session active, both local stores are cleared and the session is ended before the
        // users list opens.
        if (christmasUIActivity.settings.isLoggedIn()) {
            new ContentStore(christmasUIActivity).clearAll();
            christmasUIActivity.database.clearAll();
            christmasUIActivity.settings.logout();
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
            intent.setFlags(268468224);
            // The "from" extra differs by path: it is empty after a logout and "app" when no
            // session was active.
            intent.putExtra("from", "");
            Toast.makeText(christmasUIActivity, christmasUIActivity.getString(R.string.logged_out), Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("from", "app");
        }
        christmasUIActivity.startActivity(intent);
        // Finishing after the start removes this screen on both paths, so back does not return to
        // it.
        christmasUIActivity.finish();
    }
}
