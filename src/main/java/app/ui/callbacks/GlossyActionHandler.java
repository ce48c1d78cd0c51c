/*
 * Routes confirmed actions on the Glossy screen to the matching section refresh, and handles
 * leaving for the user list. The mode given at construction picks the section: 0 and 3 refresh
 * series; 2 and 5 refresh movies; 1, 4 and every other value refresh TV. GlossyLongClickListener
 * builds it with 0, 5 and 7. onLogout decides from the settings whether the session is wiped
 * before the user list opens.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.widget.Toast;

import api.ApiClient;
import database.ContentStore;
import listeners.ActionListener;
import listeners.CancelListener;
import listeners.ConfirmListener;
import tv.player.R;
import tv.player.activity.UsersListActivity;
import tv.player.activity.ui.GlossyActivity;

public final class GlossyActionHandler implements ActionListener, CancelListener, ConfirmListener {
    /**
     * Section selector read only by onAction; onLogout ignores it.
     */
    public final int mode;
    public final GlossyActivity activity;

    public GlossyActionHandler(GlossyActivity glossyactivity, int i) {
        this.mode = i;
        this.activity = glossyactivity;
    }

    @Override
    public void onAction() {
        GlossyActivity host;
        switch (this.mode) {
            case 0:
                host = this.activity;
                int value = GlossyActivity.screenMode;
                host.updateSeries();
                return;
            case 1:
                host = this.activity;
                int value2 = GlossyActivity.screenMode;
                host.updateTv();
                return;
            case 2:
                host = this.activity;
                int value3 = GlossyActivity.screenMode;
                host.updateMovies();
                return;
            case 3:
                host = this.activity;
                int value4 = GlossyActivity.screenMode;
                host.updateSeries();
                return;
            case 4:
                host = this.activity;
                int value5 = GlossyActivity.screenMode;
                host.updateTv();
                return;
            case 5:
                host = this.activity;
                int value6 = GlossyActivity.screenMode;
                host.updateMovies();
                return;
            // The default also catches 7, the value used for the TV long press.
            default:
                host = this.activity;
                int value7 = GlossyActivity.screenMode;
                host.updateTv();
                return;
        }
    }

    // Returns to the user list, clearing the session first when required.
    @Override
    public void onLogout() {
        int value = GlossyActivity.screenMode;
        GlossyActivity activity = this.activity;
        Intent intent = new Intent(activity, UsersListActivity.class);
        ApiClient apiClient = activity.settings;
        // When a logout is required, local content, stored users and the session are all cleared
        // before navigating.
        if (apiClient.shouldLogout()) {
            new ContentStore(activity).clearAll();
            activity.userStore.clearAll();
            activity.settings.logout();
            // NEW_TASK together with CLEAR_TASK leaves the user list as the only activity, so Back
            // cannot return to the logged-out screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from", "");
            Toast.makeText(activity, activity.getString(R.string.logged_out_of_account), 0).show();
        } else {
            // Without a logout, the list is told it was opened from inside the app.
            intent.putExtra("from", "app");
        }
        activity.startActivity(intent);
        // finish() runs in both branches, so this screen does not stay under the list.
        activity.finish();
    }
}
