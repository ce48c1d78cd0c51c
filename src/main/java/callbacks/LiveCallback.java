/*
 * Routes the catch-up channel grid's events. Selecting and clicking a position both hand it to the
 * same adapter method. onOpen then starts the archived-programme screen for the channel at that
 * position in the data loader's items list.
 */
package callbacks;

import android.content.Intent;

import app.adapter.OnPositionClickedListener;
import app.adapter.PositionListener;
import app.listener.EpisodeSelectListener;
import model.Movie;
import tv.player.activity.catchup.CatchUpEpgActivity;
import tv.player.activity.catchup.CatchUpLiveActivity;

/** Catch-up channel grid: a clicked channel passes the request gate, then its archived programmes open. */
public final class LiveCallback implements PositionListener, OnPositionClickedListener, EpisodeSelectListener {
    private final CatchUpLiveActivity activity;

    public LiveCallback(CatchUpLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionSelected(int position) {
        activity.adapter.handlePosition(position);
    }

    @Override
    public void onPositionClicked(int position) {
        activity.adapter.handlePosition(position);
    }

    @Override
    public void onOpen(int position) {
        // The entry at this position must be a Movie or the cast throws.
        Movie channel = (Movie) activity.dataLoader.items.get(position);
        activity.startActivity(new Intent(activity, CatchUpEpgActivity.class)
                .putExtra("stream_id", channel.streamId)
                .putExtra("stream_name", channel.title.isEmpty() ? channel.name : channel.title));
    }
}
