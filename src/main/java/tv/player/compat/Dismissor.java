/*
 * Closes the live channel list dialog on click, but only when the dialog exists and is showing, so
 * repeated taps do nothing.
 */
package tv.player.compat;

import android.app.Dialog;
import android.view.View;

import channel.ChannelDialog;

/** Close button of the live channel list: dismisses the dialog. */
public final class Dismissor implements View.OnClickListener {
    public final int kind;
    public final ChannelDialog channelDialog;

    public Dismissor(int kind, ChannelDialog channelDialog) {
        this.kind = kind;
        this.channelDialog = channelDialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog field is cast to Dialog, so it must hold a Dialog or null.
        Dialog dialog = (Dialog) channelDialog.dialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
