/*
 * These tests cover the search screen in both logins. With a server login it searches the synced
 * live channels, movies and series; with a playlist login it searches the playlist's channels and
 * videos. Each test gets a new XtreamServer in start and loses it in stop. searchFrom reaches a
 * section's search screen from the dashboard, search types a query and returns the results list,
 * and open taps a result and returns the intent it started. Results are checked by count, by the
 * extras of the started intent, and by AppConfig.channels with AppConfig.currentIndex for live
 * channels.
 */
package tv.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import database.ContentStore;

import java.util.ArrayList;

import config.AppConfig;
import model.Movie;
import tv.player.activity.player.PlayerLiveActivity;
import tv.player.activity.player.PlayerSingleURLActivity;
import server.XtreamServer;
import tv.player.AppDriver;
import tv.player.R;

/** Issue 11: searching live channels, movies and series synced from the server, and opening a result. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class SearchTest {
    /**
     * Set before each test and stopped after it, so no test reuses another's server.
     */
    private XtreamServer server;

    @Before
    public void start() throws Exception {
        server = AppDriver.server();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Opens the section behind a dashboard tile (syncing it first, as the tile does) and presses its search button. */
    private static SearchActivity searchFrom(Activity dashboard, int tile, int searchButton) throws Exception {
        dashboard.findViewById(tile).performClick();
        // Gives the sync from the first tap 1200 ms to finish before the second tap opens the
        // section.
        AppDriver.settle(1200);
        dashboard.findViewById(tile).performClick();
        Activity section = AppDriver.open(AppDriver.nextStarted(2000));
        AppDriver.settle(300);
        // Each section has its search behind a different button, so the caller names it.
        section.findViewById(searchButton).performClick();
        return (SearchActivity) AppDriver.open(AppDriver.nextStarted(1000));
    }

    private static RecyclerView search(SearchActivity search, String query) {
        ((EditText) search.findViewById(R.id.search_input)).setText(query);
        search.findViewById(R.id.search_button).performClick();
        // The first settle lets the search run; the second lets the results list bind its rows.
        AppDriver.settle(500);
        RecyclerView results = search.findViewById(R.id.search_results);
        AppDriver.settle(200);
        return results;
    }

    /**
     * Returns null when no screen starts within 500 ms, and the callers' getComponent would then
     * throw.
     */
    private static Intent open(RecyclerView results, int position) {
        results.findViewHolderForAdapterPosition(position).itemView.performClick();
        return AppDriver.nextStarted(500);
    }

    @Test
    public void searchesEachKindAndOpensAResult() throws Exception {
        Activity dashboard = AppDriver.signIn(server, "demo", "demo123");

        SearchActivity movies = searchFrom(dashboard, 2131362594, R.id.imgNextPage);
        RecyclerView results = search(movies, "harbour");
        // The lower-case query matches "Harbour Chase" and "Harbour Chase 2", so the match ignores
        // case.
        assertEquals(2, results.getAdapter().getItemCount());
        // The second result opens its own details, by its stream id.
        Intent details = open(results, 1);
        assertEquals(DetailsMovieActivity.class.getName(), details.getComponent().getClassName());
        // The stream id is passed as the string "204", not as a number.
        assertEquals("204", details.getStringExtra("stream_id"));
        assertEquals("Harbour Chase 2", details.getStringExtra("stream_name"));

        SearchActivity live = searchFrom(dashboard, 2131362593, R.id.imgNextPage);
        results = search(live, "news");
        assertEquals(2, results.getAdapter().getItemCount());
        Intent player = open(results, 1);
        assertEquals(PlayerLiveActivity.class.getName(), player.getComponent().getClassName());
        // Server channels are checked by name, while playlist channels below are checked by title.
        assertEquals("City News", ((Movie) AppConfig.channels.get(AppConfig.currentIndex)).name);

        SearchActivity series = searchFrom(dashboard, 2131362596, R.id.next_episode_btn);
        results = search(series, "river");
        assertEquals(2, results.getAdapter().getItemCount());
        // Series matches come last first.
        Intent show = open(results, 0);
        assertEquals(DetailsSeriesActivity.class.getName(), show.getComponent().getClassName());
        // The series is passed to its details by series_id, here "303".
        assertEquals("303", show.getStringExtra("series_id"));

        // An empty query asks for a name and searches nothing: the last results stay.
        search(series, " ");
        // A blank query of one space counts as empty and shows the search_hint toast.
        assertEquals(series.getString(R.string.search_hint), ShadowToast.getTextOfLatestToast());
        // The adapter from the "river" search still holds its two rows.
        assertEquals(2, results.getAdapter().getItemCount());
        search(series, "zzz");
        // A query with no matches shows the placeholder.
        assertEquals(View.VISIBLE, series.findViewById(R.id.search_placeholder).getVisibility());
        series.findViewById(R.id.search_back).performClick();
        assertTrue(series.isFinishing());
    }

    @Test
    public void playlistPagesPlayAResult() throws Exception {
        AppDriver.online();
        AddPlaylistActivity add = AppDriver.launch(AddPlaylistActivity.class, null);
        // Switches the form to URL mode before filling it.
        add.findViewById(R.id.btn_url_mode).performClick();
        ((EditText) add.findViewById(R.id.input_playlist_name)).setText("Home");
        ((EditText) add.findViewById(R.id.input_url)).setText(server.baseUrl() + "get.php?username=demo&password=demo123&type=m3u_plus&output=ts");
        add.findViewById(R.id.btn_save).performClick();
        // Save leads straight to the playlist home.
        Activity home = AppDriver.follow(add);
        home.findViewById(R.id.playlist_live).performClick();
        AppDriver.settle(300);
        Activity liveList = AppDriver.open(AppDriver.nextStarted(1000));
        AppDriver.settle(500);
        liveList.findViewById(R.id.btn_right_category).performClick();
        SearchActivity live = (SearchActivity) AppDriver.open(AppDriver.nextStarted(1000));
        RecyclerView results = search(live, "news");
        assertEquals(2, results.getAdapter().getItemCount());
        assertEquals(PlayerLiveActivity.class.getName(), open(results, 1).getComponent().getClassName());
        // For a playlist entry the clicked channel is found by title at AppConfig.currentIndex.
        assertEquals("City News", ((Movie) AppConfig.channels.get(AppConfig.currentIndex)).title);

        home.findViewById(R.id.playlist_movies).performClick();
        AppDriver.settle(300);
        PlaylistMovieActivity movieList = (PlaylistMovieActivity) AppDriver.open(AppDriver.nextStarted(1000));
        AppDriver.settle(500);
        // The playlist's own grid plays the tapped video, not the first one.
        Intent second = open(movieList.findViewById(R.id.movies_rv), 1);
        // displayedItems holds the videos in grid order, so position 1 must give the second
        // video's URL.
        assertEquals(((Movie) movieList.displayedItems.get(1)).movieUrl, second.getStringExtra("channel_url"));
        assertTrue(!second.getStringExtra("channel_url").equals(((Movie) movieList.displayedItems.get(0)).movieUrl));
        movieList.findViewById(R.id.btn_right_category).performClick();
        SearchActivity movies = (SearchActivity) AppDriver.open(AppDriver.nextStarted(1000));
        // Twenty-one other videos first: matches after them are still found.
        ContentStore store = new ContentStore(movies);
        ArrayList<Movie> videos = new ArrayList<>();
        // Twenty-one extra clips with distinct titles and URLs, none of them matching "harbour".
        for (int i = 0; i < 21; i++) {
            Movie clip = new Movie();
            clip.title = "Clip " + i;
            clip.movieUrl = server.baseUrl() + "clip" + i + ".mp4";
            clip.icon = "";
            videos.add(clip);
        }
        // The stored playlist videos follow the clips, which puts the two Harbour entries at index
        // 21 or later.
        videos.addAll(store.getPlaylistVideos());
        // Writes the combined list back, so the search reads clips and playlist videos together.
        store.saveChannels(videos);
        results = search(movies, "harbour");
        assertEquals(2, results.getAdapter().getItemCount());
        Intent play = open(results, 1);
        assertEquals(PlayerSingleURLActivity.class.getName(), play.getComponent().getClassName());
        // The second match is Harbour Chase 2, stream 204, with its .mp4 URL.
        assertEquals(server.baseUrl() + "movie/demo/demo123/204.mp4", play.getStringExtra("channel_url"));
    }
}
