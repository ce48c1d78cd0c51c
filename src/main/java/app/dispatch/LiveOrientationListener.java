/*
 * Reacts to visibility changes of the live player's controller. It stores whether the controller
 * is shown, and whether it is fully visible, in static fields of PlayerLiveActivity. It passes the
 * shown state to AppUtils.applyControllerLock. On TV devices it moves focus to the overlay icon
 * when the controller appears.
 */
package app.dispatch;

import tv.player.compat.VisibilityListener;

import android.view.View;

import tv.player.activity.player.PlayerLiveActivity;
import tv.player.util.AppUtils;

public final class LiveOrientationListener implements VisibilityListener {

    public final PlayerLiveActivity activity;

    public LiveOrientationListener(PlayerLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        PlayerLiveActivity activity = this.activity;
        // Both static flags are rewritten on every visibility change, so they always reflect the
        // latest event rather than a running history.
        PlayerLiveActivity.pauseOnBack = visibility == View.VISIBLE;
        PlayerLiveActivity.controllerLocked = activity.playerView.isControllerFullyVisible();
        AppUtils.applyControllerLock(activity, activity.playerView, visibility == View.VISIBLE);
        // Focus moves only when both are true: the device is a TV and the controller became
        // visible. Hiding the controller leaves focus where it was.
        if (PlayerLiveActivity.isTvDevice && visibility == View.VISIBLE) {
            activity.overlayIcon.requestFocus();
        }
    }
}
