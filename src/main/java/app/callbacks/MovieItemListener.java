/*
 * Opens the details screen for the movie tapped on the movies screen. It passes the movie's id,
 * name, icon and rating as intent extras.
 */
package app.callbacks;

import android.content.Intent;

import app.adapter.PositionListener;
import model.Movie;
import tv.player.activity.DetailsMovieActivity;
import tv.player.activity.MovieActivity;

/** Opens the details of the movie tapped on {@link MovieActivity}. */
public final class MovieItemListener implements PositionListener {
    public final MovieActivity activity;
    public final int kind;

    public MovieItemListener(MovieActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPositionSelected(int position) {
        // Positions outside the current item list are ignored, such as a tap that arrives after
        // the list shrank.
        if (position < 0 || position >= activity.items.size()) {
            return;
        }
        Movie movie = (Movie) activity.items.get(position);
        // The extra keys must match the ones DetailsMovieActivity reads. MovieCallback.onOpen uses
        // the same four keys.
        activity.startActivity(new Intent(activity, DetailsMovieActivity.class)
                .putExtra("stream_id", movie.streamId)
                .putExtra("stream_name", movie.name)
                .putExtra("stream_icon", movie.icon)
                .putExtra("stream_rating", movie.rating));
    }
}
