/*
 * Handles taps on the episode player's aspect-ratio button. The mode fixed at construction picks
 * one of three resize settings for the activity's player view. Each branch then resets the shared
 * static player's zoom, shows the controller and a short on-screen label. Finally it rebinds the
 * aspect-ratio button to the listener the activity keeps for that state, so the button's next tap
 * goes to that listener.
 */
package app.dispatch;

import android.view.View;

import tv.player.activity.player.PlayerEpisodesActivity;
import tv.player.util.AppUtils;

public final class EpisodeAspectRatioClickListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick. 0 and 1 pick the Full and Zoom settings; any other value
     * falls through to Fit.
     */
    public final int mode;
    public final PlayerEpisodesActivity activity;

    public EpisodeAspectRatioClickListener(PlayerEpisodesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Every branch calls PlayerEpisodesActivity.player, so that static player must be set
        // before a tap, or the call throws a NullPointerException.
        switch (mode) {
            case 0:
                // Full
                activity.playerView.setResizeMode(3);
                PlayerEpisodesActivity.player.resetZoom();
                activity.playerView.showController();
                AppUtils.showLabel(activity.playerView, "Full Scree");
                activity.aspectRatioButton.setOnClickListener(activity.fullScreenListener);
                break;
            case 1:
                // Zoom
                activity.playerView.setResizeMode(4);
                PlayerEpisodesActivity.player.resetZoom();
                activity.playerView.showController();
                AppUtils.showLabel(activity.playerView, "Zoom");
                activity.aspectRatioButton.setOnClickListener(activity.zoomListener);
                break;
            default:
                // Fit
                activity.playerView.setResizeMode(0);
                PlayerEpisodesActivity.player.resetZoom();
                activity.playerView.showController();
                AppUtils.showLabel(activity.playerView, "Fit");
                activity.aspectRatioButton.setOnClickListener(activity.fitListener);
                break;
        }
    }
}
