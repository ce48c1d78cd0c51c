/*
 * Handles aspect-ratio taps in the local-file player. The mode given at construction picks one of
 * three resize settings. Each branch resets the static player's zoom, shows the controller and a
 * label. Each then gives the activity's backButton one of three listeners the activity holds.
 */
package app.dispatch;

import android.view.View;

import tv.player.activity.player.PlayerLocalActivity;
import tv.player.util.AppUtils;

public final class LocalAspectRatioClickListener implements View.OnClickListener {

    /**
     * 0 picks Full, 1 picks Zoom, and every other value picks Fit.
     */
    public final int mode;
    public final PlayerLocalActivity activity;

    public LocalAspectRatioClickListener(PlayerLocalActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each branch calls PlayerLocalActivity.player, so that static player must be set before
        // the tap. The backButton listener is replaced on every tap.
        switch (mode) {
            case 0:
                // Full
                activity.playerView.setResizeMode(3);
                PlayerLocalActivity.player.resetZoom();
                activity.playerView.showController();
                AppUtils.showLabel(activity.playerView, "Full Scree");
                activity.backButton.setOnClickListener(activity.seekClickListener);
                break;
            case 1:
                // Zoom
                activity.playerView.setResizeMode(4);
                PlayerLocalActivity.player.resetZoom();
                activity.playerView.showController();
                AppUtils.showLabel(activity.playerView, "Zoom");
                activity.backButton.setOnClickListener(activity.visibilityListener);
                break;
            default:
                // Fit
                activity.playerView.setResizeMode(0);
                PlayerLocalActivity.player.resetZoom();
                activity.playerView.showController();
                AppUtils.showLabel(activity.playerView, "Fit");
                activity.backButton.setOnClickListener(activity.fitListener);
                break;
        }
    }
}
