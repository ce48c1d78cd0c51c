package app.episodes;

import tv.player.activity.player.PlayerEpisodesActivity;

/** The episode player's episode list dialog: its owner screen and the dialog while it is open. */
public final class EpisodesDialogController {
    public final PlayerEpisodesActivity activity;
    public Object dialog;

    public EpisodesDialogController(PlayerEpisodesActivity activity) {
        this.activity = activity;
    }
}
