package channel;

import androidx.media3.ui.PlayerView;

import tv.player.activity.player.PlayerLiveActivity;

/** The live player's channel list dialog: its owner screen and the dialog while it is open. */
public final class ChannelDialog {
    public final PlayerLiveActivity owner;
    public final PlayerView.ControllerVisibilityListener visibilityListener;
    public Object dialog;

    public ChannelDialog(PlayerLiveActivity owner, PlayerView.ControllerVisibilityListener visibilityListener) {
        this.owner = owner;
        this.visibilityListener = visibilityListener;
    }
}
