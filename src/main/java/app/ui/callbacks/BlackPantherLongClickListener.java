/*
 * Turns a long press on a BlackPantherActivity category tile into a refresh prompt. The mode picks
 * the category: 0 is TV, 1 is movies and any other value is series. The prompt is shown through
 * DialogHelper.showRefreshDialog only when the session holds a non-empty date for that category.
 * It carries a BlackPantherActionHandler whose mode routes onAction to the matching update.
 */
package app.ui.callbacks;

import android.view.View;

import dialog.DialogHelper;
import tv.player.activity.ui.BlackPantherActivity;

public final class BlackPantherLongClickListener implements View.OnLongClickListener {
    public final int mode;
    public final BlackPantherActivity activity;

    public BlackPantherLongClickListener(BlackPantherActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        BlackPantherActivity activityRef = activity;

        // Handler modes are chosen to land on the right branch of
        // BlackPantherActionHandler.onAction: 5 runs updateTv, 0 runs updateMovies and 6 runs
        // updateSeries.
        switch (mode) {
            case 0:
                // An empty date means no stored refresh time, so the press is still consumed but
                // no dialog appears.
                if (!activityRef.session.getDate("date_tv").isEmpty()) {
                    DialogHelper.showRefreshDialog(
                            activityRef,
                            "date_tv",
                            new BlackPantherActionHandler(activityRef, 5)
                    );
                }
                break;

            case 1:
                if (!activityRef.session.getDate("date_movies").isEmpty()) {
                    DialogHelper.showRefreshDialog(
                            activityRef,
                            "date_movies",
                            new BlackPantherActionHandler(activityRef, 0)
                    );
                }
                break;

            default:
                if (!activityRef.session.getDate("date_series").isEmpty()) {
                    DialogHelper.showRefreshDialog(
                            activityRef,
                            "date_series",
                            new BlackPantherActionHandler(activityRef, 6)
                    );
                }
                break;
        }

        // Returning true consumes the long press, so the tile does not also open its section.
        return true;
    }
}
