/*
 * Long-press handler for the host activity's date tiles: for a section with a stored date it shows
 * a dialog with an account callback that refetches that section.
 */
package app.ui.callbacks;

import android.view.View;

import config.AppConfig;
import dialog.DialogHelper;
import tv.player.activity.ui.VUIActivity;

public final class VUIDateLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final VUIActivity host;

    public VUIDateLongClickListener(VUIActivity vUIActivity, int i) {
        this.kind = i;
        this.host = vUIActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        VUIActivity vUIActivity = this.host;
        // Kind 0 is TV, 1 is movies and any other value is series. Callback kinds 7, 0 and 6
        // resolve to TV, movies and series fetches in the account callback's switch.
        switch (this.kind) {
            case 0:
                int i = AppConfig.DEFAULT_VALUE;
                // All three sections use the plain dialog here; an empty date skips it, and the
                // press is still consumed.
                if (!vUIActivity.session.getDate("date_tv").isEmpty()) {
                    DialogHelper.showDialog(vUIActivity, "date_tv", new VUIAccountCallback(vUIActivity, 7));
                    break;
                }
                break;
            case 1:
                int i2 = AppConfig.DEFAULT_VALUE;
                if (!vUIActivity.session.getDate("date_movies").isEmpty()) {
                    DialogHelper.showDialog(vUIActivity, "date_movies", new VUIAccountCallback(vUIActivity, 0));
                    break;
                }
                break;
            default:
                int i3 = AppConfig.DEFAULT_VALUE;
                if (!vUIActivity.session.getDate("date_series").isEmpty()) {
                    DialogHelper.showDialog(vUIActivity, "date_series", new VUIAccountCallback(vUIActivity, 6));
                    break;
                }
                break;
        }
        // The long press is consumed, so the view's click does not also fire.
        return true;
    }
}
