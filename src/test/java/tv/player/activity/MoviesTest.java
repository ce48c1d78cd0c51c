package tv.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import database.ContentStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.ActivityHolder;
import model.DownloadItem;
import model.Movie;
import server.XtreamServer;
import tv.player.AppDriver;
import tv.player.R;
import tv.player.activity.player.PlayerMovieActivity;
import tv.player.activity.player.YouTubePlayerActivity;

/** Issue 8: the movie catalogue, a movie's details, favourites, the trailer, and playing with resume. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class MoviesTest {
    private XtreamServer server;

    @Before
    public void start() throws Exception {
        server = AppDriver.server();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Signs in, syncs the movies with the dashboard's tile as a user would, then opens the catalogue with it. */
    private MovieActivity openMovies() throws Exception {
        Activity dashboard = AppDriver.signIn(server, "demo", "demo123");
        dashboard.findViewById(R.id.dashboard_movie_count).getRootView().findViewById(2131362594).performClick();
        AppDriver.settle(1200);
        dashboard.findViewById(2131362594).performClick();
        MovieActivity movies = (MovieActivity) AppDriver.open(AppDriver.nextStarted(2000));
        AppDriver.settle(600);
        return movies;
    }

    private static List<String> names(ArrayList items) {
        List<String> names = new ArrayList<>();
        for (Object item : items) names.add(((Movie) item).name);
        return names;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int drawable(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void select(MovieActivity movies, int category) {
        movies.selectCategory(category);
        AppDriver.settle(400);
    }

    private static DetailsMovieActivity openMovie(MovieActivity movies, int position) throws Exception {
        AppDriver.settle(200);
        movies.catalogRecycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        DetailsMovieActivity details = (DetailsMovieActivity) AppDriver.open(AppDriver.nextStarted(1000));
        AppDriver.settle(800);
        return details;
    }

    @Test
    public void catalogueDetailsFavouriteAndTrailer() throws Exception {
        MovieActivity movies = openMovies();
        // The three heads, then the server's categories; the first real one is open, a page of its movies.
        assertEquals(5, movies.categories.size());
        assertEquals("Action", ((model.CategoryItem) movies.categories.get(3)).name);
        assertEquals(List.of("Harbour Chase", "Desert Run", "Harbour Chase 2"), names(movies.items));
        assertEquals(3, movies.catalogRecycler.getAdapter().getItemCount());

        // Endless scroll asks for page 2, which is empty: the last page, the grid keeps its movies.
        new ActivityHolder(movies, (GridLayoutManager) movies.catalogRecycler.getLayoutManager(), 3)
                .onScrolled(movies.catalogRecycler, 0, 10);
        AppDriver.settle(400);
        assertTrue(movies.isLastPage);
        assertEquals(3, movies.items.size());

        // The search button opens the movie search; the other toolbar button picks a category.
        movies.findViewById(R.id.imgNextPage).performClick();
        assertEquals("Movie", AppDriver.nextStarted(500).getStringExtra("page"));
        movies.findViewById(R.id.imgPrevPage).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(4);
        AppDriver.settle(400);
        assertEquals(List.of("The Late Guest"), names(movies.items));

        // The latest head: every movie, newest first; movie_order reverses a category.
        select(movies, 2);
        assertEquals(List.of("Harbour Chase 2", "The Late Guest", "Desert Run", "Harbour Chase"), names(movies.items));
        new ContentStore(movies).preferences.edit().putBoolean("movie_order", true).commit();
        select(movies, 3);
        assertEquals(List.of("Harbour Chase 2", "Desert Run", "Harbour Chase"), names(movies.items));

        // Details: each value of get_vod_info in its own view.
        DetailsMovieActivity details = openMovie(movies, 2);
        assertEquals("Harbour Chase", text(details, R.id.title));
        assertEquals("7.4", text(details, R.id.txtRating));
        assertEquals("Action, Thriller", text(details, R.id.txtGenre));
        assertEquals("Ana Ruiz", text(details, R.id.txtDirector));
        assertEquals("Tom Hale, Mia Long", text(details, R.id.txtCast));
        assertEquals("A customs officer chases smugglers through a port city.", text(details, R.id.txtDescription));
        assertTrue(text(details, R.id.txtDuration).contains("44"));
        assertEquals("2021-05-14", text(details, R.id.txtReleaseDate));
        assertEquals(details.getString(R.string.start_play), text(details, R.id.txtPlayMovie));
        assertEquals(View.GONE, details.findViewById(R.id.progressResume).getVisibility());
        // Cast cards: one a name, the photo placeholder; the unused third card hidden.
        assertEquals(View.VISIBLE, details.findViewById(R.id.cardCast2).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.cardCast3).getVisibility());
        assertEquals(R.drawable.ic_heart_outline, drawable(details, R.id.imgToggleWatchlist));

        // Favourite it: the heart fills and the movie is under the favourites head.
        details.findViewById(R.id.layout_add_favorite).performClick();
        assertEquals(R.drawable.ic_heart_filled, drawable(details, R.id.imgToggleWatchlist));
        select(movies, 0);
        assertEquals(List.of("Harbour Chase"), names(movies.items));

        // The trailer card opens the trailer player with the movie's youtube_trailer id.
        details.findViewById(R.id.mediaInfoCard).performClick();
        Intent trailer = AppDriver.nextStarted(500);
        assertEquals("trailer201", trailer.getStringExtra("stream_id"));
        YouTubePlayerActivity player = (YouTubePlayerActivity) AppDriver.open(trailer);
        assertNotNull(player.playerView);

        // The download card hands the movie to the download service, then shows its progress.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_VIDEO");
        assertEquals(View.VISIBLE, details.findViewById(R.id.cardDownload).getVisibility());
        details.findViewById(R.id.cardDownload).performClick();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(server.baseUrl() + "movie/demo/demo123/201.mp4", download.getStringExtra("url"));
        DownloadItem running = new DownloadItem();
        running.streamId = "201";
        running.progress = 10;
        DownloadService.activeDownloads.add(running);
        AppDriver.settle(1100);
        // Left and shown again, the screen goes on following the download.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(details);
        running.progress = 40;
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(details);
        AppDriver.settle(1100);
        DownloadService.activeDownloads.clear();
        assertEquals(40, ((ProgressBar) details.findViewById(R.id.progressDownload)).getProgress());

        // Favourite again: removed.
        details.findViewById(R.id.layout_add_favorite).performClick();
        select(movies, 0);
        assertTrue(movies.items.isEmpty());

        // A locked (adult) category asks for the PIN first: a wrong one loads nothing, the right one the movies.
        movies.categories.add(new model.CategoryItem("10", "Adult Action"));
        for (String pin : new String[] {"0", movies.getString(R.string.category_lock_pin)}) {
            select(movies, 5);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((android.widget.EditText) shadowOf(dialog).getView()).setText(pin);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            AppDriver.settle(400);
        }
        assertTrue(ShadowToast.showedToast(movies.getString(R.string.category_lock_wrong)));
        assertEquals(3, movies.items.size());
    }

    @Test
    public void playingKeepsThePositionUntilTheEndAndServerErrorsRetry() throws Exception {
        MovieActivity movies = openMovies();
        DetailsMovieActivity details = openMovie(movies, 0);
        details.findViewById(R.id.layout_play_movie).performClick();
        Intent play = AppDriver.nextStarted(500);
        assertEquals(server.baseUrl() + "movie/demo/demo123/201.mp4", play.getStringExtra("channel_url"));
        select(movies, 1);
        assertEquals(List.of("Harbour Chase"), names(movies.items));

        // Leave the player mid-film: the details offer to resume from there, and the player starts there.
        ActivityController<PlayerMovieActivity> player = Robolectric.buildActivity(PlayerMovieActivity.class, play).setup();
        PlayerMovieActivity.player.setPlayWhenReady(false);
        PlayerMovieActivity.player.seekTo(2000);
        AppDriver.settle(300);
        // Aspect ratio: full, zoom, fit in turn; tracks need playback; back leaves.
        View ratio = player.get().findViewById(R.id.movie_aspect_ratio);
        for (int mode : new int[] {3, 4, 0}) {
            ratio.performClick();
            assertEquals(mode, player.get().playerView.getResizeMode());
        }
        player.get().findViewById(R.id.movie_tracks).performClick();
        assertEquals(player.get().getString(2131886481), ShadowToast.getTextOfLatestToast());
        player.get().findViewById(R.id.movie_back).performClick();
        assertTrue(player.get().isFinishing());
        player.pause().stop().destroy();
        DetailsMovieActivity again = openMovie(movies, 0);
        assertEquals(details.getString(R.string.resume_play), text(again, R.id.txtPlayMovie));
        assertEquals(View.VISIBLE, again.findViewById(R.id.progressResume).getVisibility());
        // The bar shows the 2 s watched against the movie's 104 minutes: far from full.
        ProgressBar resume = again.findViewById(R.id.progressResume);
        assertTrue(resume.getProgress() >= 2000 && resume.getProgress() < resume.getMax() / 100);

        // Played to its end, the position is forgotten.
        player = Robolectric.buildActivity(PlayerMovieActivity.class, play).setup();
        assertTrue(PlayerMovieActivity.player.getCurrentPosition() >= 2000);
        AppDriver.settle(1000);
        assertNotNull("the inactivity countdown runs while playing", player.get().countdownTimer);
        AppDriver.settle(3500);
        player.pause().stop().destroy();
        assertEquals(details.getString(R.string.start_play), text(openMovie(movies, 0), R.id.txtPlayMovie));

        // The server gone: two more tries, then the connection error.
        server.stop();
        server = AppDriver.server();
        openMovie(movies, 0);
        AppDriver.settle(1000);
        assertTrue(ShadowToast.showedToast("Server Error - 2/3"));
        assertTrue(ShadowToast.showedToast("Server Error - 3/3"));
        assertTrue(!ShadowToast.showedToast("Server Error - 1/3"));
        assertEquals(details.getString(R.string._unable_to_connect), ShadowToast.getTextOfLatestToast());
    }
}
