package app.callbacks;

import app.adapter.PositionListener;
import tv.player.activity.PlaylistLiveTvActivity;

/** Grid row tap of {@link PlaylistLiveTvActivity}: handled as PlaylistLiveTvCallbacks of the same kind. */
public final class PlaylistLiveTvItemListener implements PositionListener {
    public final PlaylistLiveTvCallbacks callbacks;

    public PlaylistLiveTvItemListener(PlaylistLiveTvActivity activity, int kind) {
        this.callbacks = new PlaylistLiveTvCallbacks(activity, kind);
    }

    @Override
    public void onPositionSelected(int position) {
        callbacks.onPositionSelected(position);
    }
}
