/*
 * Dismisses the episode list dialog held by the controller when the close button is tapped; a null
 * or already hidden dialog is left alone.
 */
package tv.player.compat;

import android.app.Dialog;
import android.view.View;

import app.episodes.EpisodesDialogController;

/** Close button of the episode list: dismisses the dialog. */
public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final EpisodesDialogController controller;

    public DispatchClickListener(int kind, EpisodesDialogController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // The controller's dialog field is cast to Dialog, so it must hold one or be null.
        Dialog dialog = (Dialog) controller.dialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
