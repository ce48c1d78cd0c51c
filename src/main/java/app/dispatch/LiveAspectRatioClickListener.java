/*
 * Handles aspect-ratio taps on the live player. The mode given at construction picks one of three
 * resize settings for the player view. Each branch resets the static player's zoom, shows the
 * controller and a label. Each then gives the activity's menuLayout one of three listeners the
 * activity holds.
 */
package app.dispatch;

import android.view.View;

import tv.player.activity.player.PlayerLiveActivity;
import tv.player.util.AppUtils;

public final class LiveAspectRatioClickListener implements View.OnClickListener {

    /**
     * 0 picks Full, 1 picks Zoom, and every other value picks Fit.
     */
    public final int mode;
    public final PlayerLiveActivity activity;

    public LiveAspectRatioClickListener(PlayerLiveActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The order is the same in each branch: resize, reset zoom, show the controller, show the
        // label, rebind menuLayout. The static player must be non-null when this runs.
        switch (mode) {
            case 0:
                // Full
                activity.playerView.setResizeMode(3);
                PlayerLiveActivity.player.resetZoom();
                activity.playerView.showController();
                AppUtils.showLabel(activity.playerView, "Full Scree");
                activity.menuLayout.setOnClickListener(activity.channelListener);
                break;
            case 1:
                // Zoom
                activity.playerView.setResizeMode(4);
                PlayerLiveActivity.player.resetZoom();
                activity.playerView.showController();
                AppUtils.showLabel(activity.playerView, "Zoom");
                activity.menuLayout.setOnClickListener(activity.volumeListener);
                break;
            default:
                // Fit
                activity.playerView.setResizeMode(0);
                PlayerLiveActivity.player.resetZoom();
                activity.playerView.showController();
                AppUtils.showLabel(activity.playerView, "Fit");
                activity.menuLayout.setOnClickListener(activity.menuListener);
                break;
        }
    }
}
