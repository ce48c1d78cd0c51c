package app.callbacks;

import app.adapter.PositionListener;
import tv.player.activity.PlaylistMovieActivity;

/** Grid row tap of {@link PlaylistMovieActivity}: handled as PlaylistMovieCallbacks of the same kind. */
public final class PlaylistMovieItemListener implements PositionListener {
    public final PlaylistMovieCallbacks callbacks;

    public PlaylistMovieItemListener(PlaylistMovieActivity activity, int kind) {
        this.callbacks = new PlaylistMovieCallbacks(activity, kind);
    }

    @Override
    public void onPositionSelected(int position) {
        callbacks.onPositionSelected(position);
    }
}
