/*
 * Turns a long press on a OneUIActivity category tile into a refresh prompt, shown only when the
 * session manager holds a non-empty date for that category. Mode 0 is TV, 1 is movies and any
 * other value is series. Each prompt gets a OneUiActionHandler whose mode leads to the matching
 * fetch method.
 */
package app.ui.callbacks;

import android.view.View;

import dialog.DialogHelper;
import tv.player.activity.ui.OneUIActivity;

public final class OneUiLongClickListener implements View.OnLongClickListener {
    public final int mode;
    public final OneUIActivity activity;

    public OneUiLongClickListener(OneUIActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        OneUIActivity activityRef = activity;

        // Handler mode 7 falls to the default branch of OneUiActionHandler.onAction and calls
        // fetchTvData; mode 1 calls fetchMovieData and mode 0 calls fetchSeriesData.
        switch (mode) {
            case 0:
                if (!activityRef.sessionManager.getDate("date_tv").isEmpty()) {
                    DialogHelper.showRefreshDialog(
                            activityRef,
                            "date_tv",
                            new OneUiActionHandler(activityRef, 7)
                    );
                }
                break;

            case 1:
                if (!activityRef.sessionManager.getDate("date_movies").isEmpty()) {
                    DialogHelper.showRefreshDialog(
                            activityRef,
                            "date_movies",
                            new OneUiActionHandler(activityRef, 1)
                    );
                }
                break;

            default:
                if (!activityRef.sessionManager.getDate("date_series").isEmpty()) {
                    DialogHelper.showRefreshDialog(
                            activityRef,
                            "date_series",
                            new OneUiActionHandler(activityRef, 0)
                    );
                }
                break;
        }

        // Returning true consumes the long press, so the tile does not also open its section.
        return true;
    }
}
