/*
 * These tests drive the series section after a server sign-in: the category list, the series grid,
 * the details with seasons and episodes, and the episode player. openSeries signs in, syncs and
 * opens the section; openDetails, playEpisode, openCategory and pin repeat taps shared between
 * tests. Many waits are bounded polls that settle until a condition holds or a count runs out,
 * such as 40 rounds of 100 ms. The server field is set by each test, since one test builds its own
 * from an edited catalog and another stops it midway, and stop only ends it when it is still set.
 * Player state is read from static fields: AppConfig.episodeSegments and AppConfig.episodeIndex,
 * and PlayerEpisodesActivity.player.
 */
package tv.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import api.ApiClient;
import app.model.ContentItem;
import app.model.EpisodeSegment;
import config.AppConfig;
import model.CategoryItem;
import server.XtreamServer;
import tv.player.AppDriver;
import tv.player.R;
import tv.player.activity.player.PlayerEpisodesActivity;
import tv.player.activity.player.YouTubePlayerActivity;

/** Series from the dashboard: categories, the series grid, the details with seasons and episodes, the episode player. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class SeriesTest {

    /**
     * Null until a test sets it, and set back to null by the test that stops it early.
     */
    private XtreamServer server;

    @After
    public void stop() {
        // The null check covers the test that already stopped its server.
        if (server != null) server.stop();
    }

    @Test
    public void aSeriesShowsItsSeasonsEpisodesAndPlaysThemOneAfterAnother() throws Exception {
        server = AppDriver.server();
        SeriesActivity series = openSeries();
        // The three heads (favourites, recent, top) stand before the server's categories; the first of those is open.
        List<String> ids = new ArrayList<>();
        for (Object c : series.categories) ids.add(((CategoryItem) c).id);
        // The heads carry ids "01", "02" and "03", and the server's categories "20" and "21"
        // follow them.
        assertEquals(Arrays.asList("01", "02", "03", "20", "21"), ids);
        // The grid opens on category 20 and its two series.
        assertEquals(Arrays.asList("River Town", "River Town Stories"), names(series.episodes));

        DetailsSeriesActivity details = openDetails(series, 0);
        assertEquals("Families of a small river town keep their secrets.", text(details, R.id.series_plot));
        assertEquals("8.2", text(details, R.id.series_rating));
        // Two seasons; the episode list starts on the first, with "Arrival" and "The Flood".
        assertEquals(2, details.seasonsView.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Arrival", "The Flood"), titles(details.episodeList));
        // Tapping the second season swaps the episode list to "Return" and "Bridges".
        details.seasonsView.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppDriver.settle(200);
        assertEquals(Arrays.asList("Return", "Bridges"), titles(details.episodeList));
        assertEquals(2, details.episodesView.getAdapter().getItemCount());

        // commit writes the autoplay flag at once, before the player starts and reads it.
        new ApiClient(details).preferences.edit().putBoolean("is_autoplay_epg", true).commit();
        PlayerEpisodesActivity player = playEpisode(details, 0).get();
        AppDriver.settle(300);
        assertEquals("Return", player.titleView.getText().toString());
        // Episode "Return" plays from the server's series path with episode id 30121.
        assertEquals(server.baseUrl() + "series/demo/demo123/30121.mp4", ((EpisodeSegment) AppConfig.episodeSegments.get(0)).url);
        // The stand-in's episode lasts about five seconds; at its end the next one follows.
        for (int i = 0; i < 40 && AppConfig.episodeIndex == 0; i++) AppDriver.settle(250);
        assertEquals(1, AppConfig.episodeIndex);
        assertEquals("Bridges", player.titleView.getText().toString());

        // The trailer button starts the YouTube player with the series' trailer id as stream_id.
        details.findViewById(R.id.series_trailer).performClick();
        Intent trailer = AppDriver.nextStarted(500);
        assertEquals(YouTubePlayerActivity.class.getName(), trailer.getComponent().getClassName());
        assertEquals("trailer301", trailer.getStringExtra("stream_id"));
    }

    @Test
    public void aFavouriteOrWatchedSeriesIsListedUnderItsHead() throws Exception {
        server = AppDriver.server();
        SeriesActivity series = openSeries();
        DetailsSeriesActivity details = openDetails(series, 0);
        // The first tap on the heart adds the series to favourites.
        details.favButton.performClick();
        assertEquals(details.getString(R.string.added_to_favourites), ShadowToast.getTextOfLatestToast());
        // Playing an episode marks the series as recently watched; the started intent is only
        // taken off the queue.
        details.episodesView.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppDriver.nextStarted(500);
        details.findViewById(R.id.series_back).performClick();
        assertTrue(details.isFinishing());

        // The sort button offers the categories: Favourites lists the series.
        series.findViewById(R.id.previous_episode_btn).performClick();
        // Item 0 of the sort dialog is Favourites.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AppDriver.settle(1000);
        assertEquals(Arrays.asList("River Town"), names(series.episodes));
        // Recently watched: the series whose episode was played.
        openCategory(series, 1);
        assertEquals(Arrays.asList("River Town"), names(series.episodes));

        // A second tap on the heart removes it; Favourites is then empty.
        details = openDetails(series, 0);
        // A second tap on the same heart removes the favourite.
        details.favButton.performClick();
        assertEquals(details.getString(R.string.removed_from_favourites), ShadowToast.getTextOfLatestToast());
        openCategory(series, 0);
        assertTrue(series.episodes.isEmpty());
        // An empty category shows the empty container.
        assertEquals(View.VISIBLE, series.emptyContainer.getVisibility());

        // This button opens search with "Series" as its page extra.
        series.findViewById(R.id.next_episode_btn).performClick();
        Intent search = AppDriver.nextStarted(500);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("Series", search.getStringExtra("page"));
    }

    @Test
    public void aLockedCategoryOpensOnlyWithThePin() throws Exception {
        // The catalog path is relative, so the test must run from the directory that holds
        // stubs/server.
        JSONObject catalog = new JSONObject(new String(Files.readAllBytes(new File("stubs/server/catalog.json").toPath()), StandardCharsets.UTF_8));
        // Adds category 22 "Adult", which becomes list position 5 after the three heads and
        // categories 20 and 21.
        catalog.getJSONArray("series_categories").put(new JSONObject().put("category_id", "22").put("category_name", "Adult"));
        // The toString round-trip copies series 1, so the original entry stays unchanged while the
        // copy becomes "Late Show" in category 22.
        catalog.getJSONArray("series").put(new JSONObject(catalog.getJSONArray("series").getJSONObject(1).toString())
                .put("series_id", 304).put("name", "Late Show").put("category_id", "22"));
        File file = File.createTempFile("catalog", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), catalog.toString().getBytes(StandardCharsets.UTF_8));
        // The server reads the edited catalog from the temporary file.
        server = new XtreamServer(file);
        server.start(0);
        SeriesActivity series = openSeries();

        // Position 5 is Adult; "1234" must be refused with the category_lock_wrong toast and an
        // empty grid.
        openCategory(series, 5);
        pin("1234");
        assertEquals(series.getString(R.string.category_lock_wrong), ShadowToast.getTextOfLatestToast());
        assertTrue(series.episodes.isEmpty());

        // Category 21 is opened before Adult again; the PIN dialog that follows then gets the
        // configured PIN from category_lock_pin.
        openCategory(series, 4);
        openCategory(series, 5);
        pin(series.getString(R.string.category_lock_pin));
        AppDriver.settle(1000);
        assertEquals(Arrays.asList("Late Show"), names(series.episodes));
    }

    @Test
    public void theEpisodeListSwitchesEpisodesAPausedEpisodeResumesAndFailuresShow() throws Exception {
        server = AppDriver.server();
        SeriesActivity series = openSeries();
        DetailsSeriesActivity details = openDetails(series, 0);
        // The controller is kept so that this player can later be paused, stopped and destroyed.
        ActivityController<PlayerEpisodesActivity> first = playEpisode(details, 0);
        PlayerEpisodesActivity player = first.get();
        AppDriver.settle(300);
        player.findViewById(R.id.episode_list_button).performClick();
        Dialog list = ShadowDialog.getLatestDialog();
        RecyclerView rows = list.findViewById(R.id.list_recycler);
        AppDriver.settle(200);
        assertEquals(2, rows.getAdapter().getItemCount());
        // The click goes to the row's container view, not to the row itself.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.container).performClick();
        // Picking a row closes the dialog and plays that episode, index 1, "The Flood".
        assertTrue(!list.isShowing());
        assertEquals(1, AppConfig.episodeIndex);
        assertEquals("The Flood", player.titleView.getText().toString());
        // Each tap of the aspect button moves the view's resize mode on, from 3 to 4.
        player.aspectRatioButton.performClick();
        assertEquals(3, player.playerView.getResizeMode());
        player.aspectRatioButton.performClick();
        assertEquals(4, player.playerView.getResizeMode());

        // Polls up to 20 times 10 ms until playback has passed 500 ms.
        for (int i = 0; i < 20 && PlayerEpisodesActivity.player.getCurrentPosition() < 500; i++) AppDriver.settle(10);
        first.pause();
        long paused = PlayerEpisodesActivity.player.getCurrentPosition();
        // The position saved on pause lies between 0 and 4000 ms.
        assertTrue(paused > 0 && paused < 4000);
        // The first player is torn down fully before the same episode starts in a new activity.
        first.stop().destroy();
        PlayerEpisodesActivity again = playEpisode(details, 1).get();
        // The player field is static, so this reads the new activity's player, which resumes at or
        // after the saved position.
        assertTrue(PlayerEpisodesActivity.player.getCurrentPosition() >= paused);
        AppDriver.settle(300);

        // Without the server: details that cannot load say so, and an episode that fails is retried, counting up to five.
        server.stop();
        // Cleared so that stop does not stop the server a second time.
        server = null;
        // Position 1, "River Town Stories", now fails to load: a toast and no seasons.
        DetailsSeriesActivity failed = openDetails(series, 1);
        assertEquals(failed.getString(R.string.series_load_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(failed.seasonList.isEmpty());
        again.findViewById(R.id.episode_list_button).performClick();
        rows = ShadowDialog.getLatestDialog().findViewById(R.id.list_recycler);
        AppDriver.settle(200);
        // With no server the picked episode fails, and each failure counts one retry.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();
        // Polls up to 60 times 250 ms, fifteen seconds, until the third retry.
        for (int i = 0; i < 60 && again.retryCount < 3; i++) AppDriver.settle(250);
        // The toast counts retries out of five, here "3/5".
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Playback error - 3/5"));
    }

    /** Signs in, syncs the series with the dashboard's tile, then opens the tile's screen. */
    private SeriesActivity openSeries() throws Exception {
        // Every test passes through this sign-in with the demo account.
        Activity dashboard = AppDriver.signIn(server, "demo", "demo123");
        dashboard.findViewById(R.id.dashboard_tile_series).performClick();
        // The first tap starts the sync; the loop waits up to 4 s for "date_series" to be stored
        // before the second tap opens the section.
        for (int i = 0; i < 40 && new ApiClient(dashboard).getDate("date_series").isEmpty(); i++) AppDriver.settle(100);
        dashboard.findViewById(R.id.dashboard_tile_series).performClick();
        SeriesActivity series = (SeriesActivity) AppDriver.open(AppDriver.nextStarted(2000));
        // Waits up to 4 s for the first category's series to fill the grid.
        for (int i = 0; i < 40 && series.episodes.isEmpty(); i++) AppDriver.settle(100);
        return series;
    }

    private static DetailsSeriesActivity openDetails(SeriesActivity series, int position) throws Exception {
        series.episodeGrid.findViewHolderForAdapterPosition(position).itemView.performClick();
        DetailsSeriesActivity details = (DetailsSeriesActivity) AppDriver.open(AppDriver.nextStarted(2000));
        // Polls until the loading view is hidden, then settles once more for the lists to bind.
        for (int i = 0; i < 40 && details.findViewById(R.id.series_loading).getVisibility() == View.VISIBLE; i++) AppDriver.settle(100);
        AppDriver.settle(200);
        return details;
    }

    /**
     * Checks that the tapped episode targets PlayerEpisodesActivity, then builds that activity
     * from the same intent; setup takes it through create, start and resume.
     */
    private static ActivityController<PlayerEpisodesActivity> playEpisode(DetailsSeriesActivity details, int position) {
        details.episodesView.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent intent = AppDriver.nextStarted(1000);
        assertEquals(PlayerEpisodesActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PlayerEpisodesActivity.class, intent).setup();
    }

    private static void openCategory(SeriesActivity series, int position) {
        // Scrolls first, since a position off screen has no view holder to click.
        series.seasonList.scrollToPosition(position);
        AppDriver.settle(200);
        series.seasonList.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppDriver.settle(1000);
    }

    private static void pin(String pin) {
        // Uses the latest alert dialog, so the tap before must have opened the PIN dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no PIN dialog", dialog);
        ((EditText) shadowOf(dialog).getView()).setText(pin);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.settle(200);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Each item is cast to ContentItem for its name; any other type throws.
     */
    private static List<String> names(List<?> items) {
        List<String> out = new ArrayList<>();
        for (Object o : items) out.add(((ContentItem) o).name);
        return out;
    }

    /**
     * Each item is cast to EpisodeSegment for its title.
     */
    private static List<String> titles(List<?> items) {
        List<String> out = new ArrayList<>();
        for (Object o : items) out.add(((EpisodeSegment) o).title);
        return out;
    }
}
