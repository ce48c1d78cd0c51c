package app.listener;

import android.app.Dialog;

import app.episodes.EpisodesDialogController;
import listeners.MixedListener;

/** Row callback of the episode list: closes the list and plays the picked episode from its saved position. */
public final class AdapterCallback implements MixedListener {
    public final int kind;
    public final EpisodesDialogController controller;

    public AdapterCallback(int kind, EpisodesDialogController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void onItemSelected(int position) {
        Dialog dialog = (Dialog) controller.dialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        controller.activity.selectionListener.onEpisodeSelected(position);
    }
}
