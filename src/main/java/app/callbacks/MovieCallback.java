package app.callbacks;

import android.content.Intent;
import android.os.Handler;

import app.adapter.OnItemSelectedListener;
import app.listener.EpisodeSelectListener;
import app.listing.ContentListener;
import app.listing.ListActionListener;
import model.Movie;
import tv.player.activity.DetailsMovieActivity;
import tv.player.activity.MovieActivity;

/**
 * Callbacks of the movies screen: 0 a category row was picked, 1 a movie passed the request gate (opens its
 * details), 3 the sort order changed (reloads the category), 4 a locked category was unlocked (loads its movies).
 */
public final class MovieCallback implements OnItemSelectedListener, EpisodeSelectListener, ContentListener, ListActionListener {
    public final MovieActivity activity;
    public final int kind;

    public MovieCallback(MovieActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPositionSelected(int position) {
        activity.selectCategory(position);
    }

    @Override
    public void onOpen(int position) {
        Movie movie = (Movie) activity.items.get(position);
        activity.startActivity(new Intent(activity, DetailsMovieActivity.class)
                .putExtra("stream_id", movie.streamId)
                .putExtra("stream_name", movie.title)
                .putExtra("stream_icon", movie.icon)
                .putExtra("stream_rating", movie.rating));
    }

    @Override
    public void onLoadMore() {
        new Handler().postDelayed(new MovieDelayedAction(activity, 2), 0L);
    }

    @Override
    public void onReload() {
        activity.selectCategory(activity.selectedIndex);
    }
}
