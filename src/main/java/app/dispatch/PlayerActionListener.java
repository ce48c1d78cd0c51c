/*
 * Handles clicks on two player controls of PlayerSingleURLActivity, and the kind passed at
 * construction picks the action. Kind 0 opens the track selection dialog for the shared static
 * player, and every other kind finishes the activity.
 */
package app.dispatch;

import android.media.audiofx.LoudnessEnhancer;
import android.view.View;

import tv.player.util.AppUtils;

import dialog.DialogHelper;

import tv.player.activity.player.PlayerSingleURLActivity;

public final class PlayerActionListener implements android.view.View.OnClickListener {
    public final int kind;
    public final PlayerSingleURLActivity activity;

    public PlayerActionListener(PlayerSingleURLActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        PlayerSingleURLActivity playerActivity = activity;
        switch (kind) {
            case 0: {
                // The dialog needs a player that exists, is playing and has a known video format.
                // If any of these checks fails, a toast with a string resource is shown instead.
                if(PlayerSingleURLActivity.player == null || !PlayerSingleURLActivity.player.isPlaying() || PlayerSingleURLActivity.player.getVideoFormat() == null) {
                    AppUtils.showToast(playerActivity, playerActivity.getString(0x7F120191), 0);
                    return;
                }
                playerActivity.playerView.hideController();
                DialogHelper.showTrackDialog(playerActivity, PlayerSingleURLActivity.player, false);
                return;
            }
            default: {
                LoudnessEnhancer enhancer = PlayerSingleURLActivity.loudnessEnhancer;
                playerActivity.finish();
                return;
            }
        }
    }
}
