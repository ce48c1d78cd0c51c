/*
 * Sets the player view's resize mode on a click and then swaps the resize button's click handler,
 * so one button steps through the modes. Kind 0 applies mode 3, kind 1 applies mode 4 and any
 * other kind applies mode 0. Each branch also shows the controller and a short on-screen label.
 * Which mode the next click applies depends on the kind of the activity listener that gets
 * installed.
 */
package app.dispatch;

import android.view.View;

import tv.player.activity.player.PlayerSingleURLActivity;
import tv.player.util.ViewUtils;

public final class ResizeModeListener implements android.view.View.OnClickListener {
    public final int kind;
    public final PlayerSingleURLActivity activity;

    public ResizeModeListener(PlayerSingleURLActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        PlayerSingleURLActivity playerActivity = activity;
        switch (kind) {
            case 0: {
                playerActivity.playerView.setResizeMode(3);
                // The same three steps follow the mode change in every branch, so a new mode
                // should repeat them in the same order.
                PlayerSingleURLActivity.player.updateVideoSize();
                playerActivity.playerView.showController();
                ViewUtils.showMessage(playerActivity.playerView, "Full Scree");
                playerActivity.resizeButton.setOnClickListener(playerActivity.fullModeListener);
                return;
            }
            case 1: {
                playerActivity.playerView.setResizeMode(4);
                PlayerSingleURLActivity.player.updateVideoSize();
                playerActivity.playerView.showController();
                ViewUtils.showMessage(playerActivity.playerView, "Zoom");
                playerActivity.resizeButton.setOnClickListener(playerActivity.zoomModeListener);
                return;
            }
            default: {
                playerActivity.playerView.setResizeMode(0);
                PlayerSingleURLActivity.player.updateVideoSize();
                playerActivity.playerView.showController();
                ViewUtils.showMessage(playerActivity.playerView, "Fit");
                playerActivity.resizeButton.setOnClickListener(playerActivity.fitModeListener);
            }
        }
    }
}
