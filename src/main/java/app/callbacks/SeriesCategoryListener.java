package app.callbacks;

import app.adapter.PositionListener;
import tv.player.activity.SeriesActivity;

/** Category row tap of {@link SeriesActivity}: handled as SeriesCallbacks of the same kind. */
public final class SeriesCategoryListener implements PositionListener {
    public final SeriesCallbacks callbacks;

    public SeriesCategoryListener(SeriesActivity activity, int kind) {
        this.callbacks = new SeriesCallbacks(activity, kind);
    }

    @Override
    public void onPositionSelected(int position) {
        callbacks.onPositionSelected(position);
    }
}
