/*
 * Dispatches the movie details buttons on the kind fixed at construction. It builds two things
 * from the screen's session and stream fields, a stream URL and a Movie record, which playing,
 * favouriting and downloading share. Playing and downloading both need the screen's downloadState
 * to be loaded first. Without it, play shows a connectivity toast and download quietly returns.
 * Every kind the switch does not name falls to download.
 */
package callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import model.Movie;
import tv.player.R;
import tv.player.activity.DetailsMovieActivity;
import tv.player.activity.DownloadService;
import tv.player.activity.player.PlayerMovieActivity;
import tv.player.activity.player.YouTubePlayerActivity;
import tv.player.util.AppUtils;

/**
 * Buttons of the movie details screen: 0 close, 1 and 2 play, 3 add to or remove from favourites, 4 and 6 download,
 * 5 the running download (tells its progress), 7 the trailer card.
 */
public final class ClickHandler implements View.OnClickListener {
    private final DetailsMovieActivity activity;
    private final int kind;

    public ClickHandler(DetailsMovieActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finish();
                break;
            case 1:
            case 2:
                play();
                break;
            case 3:
                toggleFavourite();
                break;
            case 5:
                Toast.makeText(activity, R.string.download_in_progress, Toast.LENGTH_SHORT).show();
                break;
            case 7:
                activity.startActivity(new Intent(activity, YouTubePlayerActivity.class)
                        .putExtra("stream_id", activity.downloadHelper.youtubeTrailer));
                break;
            // Kinds 4 and 6 land here, and so does any other unmatched kind, which therefore also
            // tries to start a download.
            default:
                download();
                break;
        }
    }

    private String movieUrl() {
        return activity.session.getServerUrl() + "movie/" + activity.session.getUsername() + "/"
                + activity.session.getPassword() + "/" + activity.streamId + "."
                + AppUtils.normalize(activity.downloadState.containerExtension);
    }

    private Movie movie() {
        Movie movie = new Movie();
        movie.streamId = activity.streamId;
        movie.name = activity.streamName;
        movie.title = activity.streamName;
        // A null icon or rating becomes an empty string. AppDatabase.insert calls isEmpty on the
        // icon and stores the rating as is.
        movie.icon = activity.streamIcon == null ? "" : activity.streamIcon;
        movie.rating = activity.streamRating == null ? "" : activity.streamRating;
        return movie;
    }

    private void play() {
        if (activity.downloadState == null) {
            Toast.makeText(activity, R.string.error_ConnectivityException, Toast.LENGTH_SHORT).show();
            return;
        }
        Movie movie = movie();
        movie.movieUrl = movieUrl();
        // The movie goes into recents before the player starts, and the limit of 50 trims older
        // rows.
        activity.seekStore.insert("recent_movie", movie, 50);
        activity.startActivity(new Intent(activity, PlayerMovieActivity.class)
                .putExtra("channel_title", activity.streamName)
                .putExtra("stream_id", activity.streamId)
                .putExtra("channel_url", movie.movieUrl));
    }

    private void toggleFavourite() {
        // Comparing with Boolean.TRUE also treats a null result as "not a favourite".
        if (Boolean.TRUE.equals(activity.seekStore.exists("fav_movie", activity.streamId))) {
            activity.seekStore.db.delete("fav_movie", "stream_id=?", new String[]{activity.streamId});
            activity.watchlistIcon.setImageResource(R.drawable.ic_heart_outline);
            Toast.makeText(activity, R.string.favourite_removed, Toast.LENGTH_SHORT).show();
        } else {
            // A limit of 0 makes insert trim nothing, so favourites are unbounded. insert also
            // replaces any row with the same stream id.
            activity.seekStore.insert("fav_movie", movie(), 0);
            activity.watchlistIcon.setImageResource(R.drawable.ic_heart_filled);
            Toast.makeText(activity, R.string.favourite_added, Toast.LENGTH_SHORT).show();
        }
    }

    private void download() {
        // Returns while the details are still loading, or while the downloadActive flag says a
        // download is already running.
        if (activity.downloadState == null || Boolean.TRUE.equals(activity.downloadState.downloadActive)) {
            return;
        }
        // Any answer other than TRUE, null included, stops the download here before a service is
        // started.
        if (!Boolean.TRUE.equals(activity.checkStoragePermission())) {
            return;
        }
        activity.startService(new Intent(activity, DownloadService.class)
                .putExtra("url", movieUrl())
                .putExtra("name", activity.streamName)
                .putExtra("stream_id", activity.streamId)
                .putExtra("icon", activity.streamIcon)
                .putExtra("container", AppUtils.normalize(activity.downloadState.containerExtension)));
        // Set right after the service starts. This is what makes the first guard refuse a second
        // start from repeated taps.
        activity.downloadState.downloadActive = Boolean.TRUE;
        Toast.makeText(activity, R.string.download_started, Toast.LENGTH_SHORT).show();
        activity.refreshDownloadProgress();
    }
}
