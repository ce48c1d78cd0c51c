/*
 * Tests the catch-up and TV guide screens against a local XtreamServer: each test signs in, syncs
 * the dashboard's playlists, opens a tile, then walks category, channel and programme lists by
 * clicking bound RecyclerView holders. The server is kept in a field so the @After method can stop
 * it whatever the test's outcome. The catch-up test checks the timeshift URL handed to the
 * single-URL player. The guide test checks both guide screens, chosen by the is_theme_epg
 * preference.
 */
package tv.player.activity.catchup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.adapter.CardHolder;
import app.model.CatchUpEntry;
import cards.MovieCardHolder;
import headers.HeaderHolder;
import server.XtreamServer;
import tv.player.AppDriver;
import tv.player.R;
import tv.player.activity.CategoriesActivity;
import tv.player.activity.epg.EPGOneActivity;
import tv.player.activity.epg.EPGTwoActivity;
import tv.player.activity.player.PlayerSingleURLActivity;
import tv.player.activity.ui.ModernDashboardActivity;

/** Catch-up from the dashboard to a past programme's timeshift URL, and the TV guide screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class CatchUpTest {

    /**
     * Set by openTile; it stays null if a test fails before signing in, which the null check in
     * stop allows for.
     */
    private XtreamServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** Signs in, runs the dashboard's live sync and opens the given dashboard tile. */
    private Activity openTile(int tile) throws Exception {
        server = AppDriver.server();
        Activity dashboard = AppDriver.signIn(server, "demo", "demo123");
        ((ModernDashboardActivity) dashboard).syncPlaylists();
        // Two seconds of looper time are allowed for the sync to finish before the tile is opened,
        // since the later lists show what it stored.
        AppDriver.settle(2000);
        dashboard.findViewById(tile).performClick();
        Activity screen = AppDriver.open(AppDriver.nextStarted(3000));
        AppDriver.settle(1000);
        return screen;
    }

    /**
     * Scrolls to the position first so rows beyond the visible area are bound; the result can
     * still be null for a position outside the adapter.
     */
    private static RecyclerView.ViewHolder row(Activity screen, int list, int position) {
        RecyclerView rows = screen.findViewById(list);
        rows.scrollToPosition(position);
        AppDriver.settle(200);
        return rows.findViewHolderForAdapterPosition(position);
    }

    /** Searches a category grid (the screens' search box) and opens the first category shown. */
    private static Intent searchAndOpen(Activity screen, int list, String query) {
        ((EditText) screen.findViewById(R.id.search_input)).setText(query);
        // The filter is applied on the looper, so 300 ms pass before the first card is clicked.
        AppDriver.settle(300);
        ((CardHolder) row(screen, list, 0)).container.performClick();
        return AppDriver.nextStarted(2000);
    }

    @Test
    public void aPastProgrammePlaysThroughTheTimeshiftUrl() throws Exception {
        Activity catchUp = openTile(R.id.dashboard_tile_catchup);
        // Before any search, two categories are listed on the catch-up screen.
        assertEquals(2, ((RecyclerView) catchUp.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        Intent category = searchAndOpen(catchUp, R.id.recyclerView, "spo");
        assertEquals("Sports", category.getStringExtra("cat_name"));

        Activity channels = AppDriver.open(category);
        AppDriver.settle(1000);
        row(channels, R.id.recyclerView, 0).itemView.performClick();
        Intent channel = AppDriver.nextStarted(2000);
        // The first channel in Sports is stream 103.
        assertEquals("103", channel.getStringExtra("stream_id"));

        CatchUpEpgActivity epg = (CatchUpEpgActivity) AppDriver.open(channel);
        AppDriver.settle(1000);
        assertEquals("the three past hours have archive", 3, epg.programmes.size());
        // The last day in the days list is picked, and its programmes fill epgList.
        int lastDay = epg.days.size() - 1;
        ((HeaderHolder) row(epg, R.id.days_list, lastDay)).clickable.performClick();
        AppDriver.settle(800);
        assertTrue(epg.epgList.size() > 0);
        row(epg, R.id.recyclerView, 0).itemView.performClick();
        Intent play = AppDriver.nextStarted(2000);
        assertEquals(PlayerSingleURLActivity.class.getName(), play.getComponent().getClassName());
        String url = play.getStringExtra("channel_url");
        // The start is the date and time joined by a colon, always on the hour here, and
        // duration=60 matches the server's hour-long programmes.
        assertTrue(url, url.matches(java.util.regex.Pattern.quote(server.baseUrl()
                + "streaming/timeshift.php?username=demo&password=demo123&stream=103&start=")
                + "\\d{4}-\\d\\d-\\d\\d:\\d\\d:00:00&duration=60"));

        // A programme that runs past midnight lasts its hour.
        CatchUpEntry shown = (CatchUpEntry) epg.epgList.get(0);
        // Swaps in a programme from 23:30 to 00:30 the next day, keeping its title and timestamps;
        // the URL start comes from the start string (date, a colon, then 23:30:00) and the
        // duration stays 60 even across midnight.
        epg.epgList.set(0, new CatchUpEntry("2026-12-15 23:30:00", "2026-12-16 00:30:00", shown.title, shown.startTimestamp, shown.stopTimestamp, 1));
        row(epg, R.id.recyclerView, 0).itemView.performClick();
        url = AppDriver.nextStarted(2000).getStringExtra("channel_url");
        assertTrue(url, url.endsWith("&start=2026-12-15:23:30:00&duration=60"));

        // The remote's menu key goes back to the home screen.
        assertTrue(catchUp.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        assertTrue(catchUp.isFinishing());
    }

    @Test
    public void theGuideShowsACategorysChannelsAndProgrammesInBothThemes() throws Exception {
        CategoriesActivity categories = (CategoriesActivity) openTile(R.id.dashboard_tile_categories);
        RecyclerView grid = categories.findViewById(R.id.list_categories);
        Intent sports = searchAndOpen(categories, R.id.list_categories, "spo");
        // With is_theme_epg unset, a category opens EPGTwoActivity.
        assertEquals(EPGTwoActivity.class.getName(), sports.getComponent().getClassName());
        // Sports carries category id 2.
        assertEquals("2", sports.getStringExtra("cat_id"));
        EPGTwoActivity two = (EPGTwoActivity) AppDriver.open(sports);
        AppDriver.settle(1000);
        // Two channels, with two rows in the programme list.
        assertEquals(2, two.channels.size());
        assertEquals(2, two.programList.getAdapter().getItemCount());

        ((EditText) categories.findViewById(R.id.search_input)).setText("");
        AppDriver.settle(300);
        assertEquals("an empty search shows all categories", 3, grid.getAdapter().getItemCount());

        // Setting is_theme_epg to 1 makes the next category click open EPGOneActivity instead.
        RuntimeEnvironment.getApplication().getSharedPreferences("streambox_sph", 0).edit().putInt("is_theme_epg", 1).commit();
        ((CardHolder) row(categories, R.id.list_categories, 0)).container.performClick();
        EPGOneActivity one = (EPGOneActivity) AppDriver.open(AppDriver.nextStarted(2000));
        AppDriver.settle(1000);
        assertEquals("World News", one.channels.get(0).name);
        ((MovieCardHolder) row(one, R.id.channels_list, 1)).container.performClick();
        AppDriver.settle(1000);
        assertEquals(1, one.selectedPosition);
        assertEquals(2, one.programList.getAdapter().getItemCount());
    }
}
