/*
 * Long-press handler for a date tile on the host activity. When the section has a stored date, it
 * opens a dialog whose callback reloads that section. With no stored date it does nothing but
 * still consumes the press.
 */
package app.ui.callbacks;

import android.view.View;

import config.AppConfig;
import dialog.DialogHelper;
import tv.player.activity.ui.ChristmasUIActivity;

public final class ChristmasDateLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final ChristmasUIActivity host;

    public ChristmasDateLongClickListener(ChristmasUIActivity christmasUIActivity, int i) {
        this.kind = i;
        this.host = christmasUIActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        ChristmasUIActivity christmasUIActivity = this.host;
        // Kind 0 is TV with the plain dialog. Kind 1 is movies and any other value is series, both
        // with the refresh dialog. Callback kinds 1, 0 and 7 map to TV, movies and series reloads
        // in the account callback.
        switch (this.kind) {
            case 0:
                int i = AppConfig.DEFAULT_VALUE;
                // Only a section with a stored date offers the dialog; an empty date falls through
                // to the same consumed return.
                if (!christmasUIActivity.settings.getDate("date_tv").isEmpty()) {
                    DialogHelper.showDialog(christmasUIActivity, "date_tv", new ChristmasAccountCallback(christmasUIActivity, 1));
                    break;
                }
                break;
            case 1:
                int i2 = AppConfig.DEFAULT_VALUE;
                if (!christmasUIActivity.settings.getDate("date_movies").isEmpty()) {
                    DialogHelper.showRefreshDialog(christmasUIActivity, "date_movies", new ChristmasAccountCallback(christmasUIActivity, 0));
                    break;
                }
                break;
            default:
                int i3 = AppConfig.DEFAULT_VALUE;
                if (!christmasUIActivity.settings.getDate("date_series").isEmpty()) {
                    DialogHelper.showRefreshDialog(christmasUIActivity, "date_series", new ChristmasAccountCallback(christmasUIActivity, 7));
                    break;
                }
                break;
        }
        // Returning true consumes the long press, so the tile does not also open its section.
        return true;
    }
}
