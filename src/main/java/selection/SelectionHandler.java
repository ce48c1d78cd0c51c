package selection;

import android.app.Dialog;

import channel.ChannelDialog;
import config.AppConfig;
import listeners.MixedListener;

/** Row callback of the live channel list: plays the picked channel and closes the list. */
public final class SelectionHandler implements MixedListener {
    public final int kind;
    public final ChannelDialog channelDialog;

    public SelectionHandler(int kind, ChannelDialog channelDialog) {
        this.kind = kind;
        this.channelDialog = channelDialog;
    }

    @Override
    public void onItemSelected(int position) {
        Dialog dialog = (Dialog) channelDialog.dialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        AppConfig.currentIndex = position;
        channelDialog.owner.playCurrentChannel();
    }
}
