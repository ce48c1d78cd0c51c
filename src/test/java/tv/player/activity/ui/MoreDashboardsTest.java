/*
 * Robolectric tests for four dashboards chosen by is_theme values 3, 4, 5 and 7, each signed in
 * against a fresh stub server. Every test syncs one section through a tile, checks its count or
 * date, opens its screen, re-syncs it through the long-press dialog and logs out. The helpers come
 * from DashboardsTest and share the same preferences file, so a test sees the dates its own syncs
 * write. syncsAndOpens needs the tile's section never synced, because its first click must sync
 * rather than open.
 */
package tv.player.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tv.player.activity.ui.DashboardsTest.confirm;
import static tv.player.activity.ui.DashboardsTest.logsOut;
import static tv.player.activity.ui.DashboardsTest.opens;
import static tv.player.activity.ui.DashboardsTest.prefs;
import static tv.player.activity.ui.DashboardsTest.relogsIn;
import static tv.player.activity.ui.DashboardsTest.synced;
import static tv.player.activity.ui.DashboardsTest.text;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import database.AppDatabase;
import model.Movie;
import server.XtreamServer;
import tv.player.AppDriver;
import tv.player.R;

/** Issue 6: the VUI, movie, glossy and Halloween dashboards: opened by their theme, a section syncs, counts, opens, re-syncs; logout. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class MoreDashboardsTest {
    private XtreamServer server;

    @Before
    public void start() throws Exception {
        server = AppDriver.server();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * is_theme is written before sign-in because the sign-in opens the dashboard that the theme
     * selects.
     */
    private Activity signIn(int theme) throws Exception {
        prefs().edit().putInt("is_theme", theme).commit();
        Activity home = AppDriver.signIn(server, "demo", "demo123");
        AppDriver.settle(300);
        return home;
    }

    /** The tile syncs its section (never synced), then opens its screen; a long press re-syncs it through the dialog. */
    private static void syncsAndOpens(Activity home, int tile, String key, String screen) {
        home.findViewById(tile).performClick();
        assertTrue(synced());
        assertFalse(prefs().getString(key, "").isEmpty());
        assertEquals(screen, opens(home, tile));
        // Writes "1" as a marker date, so the check at the end of this method proves the
        // long-press re-sync stored a new date.
        prefs().edit().putString(key, "1").commit();
        home.findViewById(tile).performLongClick();
        // The dialog names the section that was pressed.
        int section = key.equals("date_movies") ? R.string.dialog_section_movies
                : key.equals("date_series") ? R.string.dialog_section_series : R.string.dialog_section_live;
        assertTrue(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle()).contains(home.getString(section)));
        confirm();
        assertTrue(synced());
        assertFalse("1".equals(prefs().getString(key, "")));
    }

    /** Logout as logsOut, and it forgets the account's saved lists: a favourite saved before it is gone. */
    private static void logsOutForgetting(Activity home, int button) {
        Movie movie = new Movie();
        movie.streamId = "101";
        AppDatabase saved = new AppDatabase(home);
        // The favourite goes into the fav_movie table under stream id 101, and the next line
        // proves it was stored before logout.
        saved.insert("fav_movie", movie, 0);
        assertTrue(saved.exists("fav_movie", "101"));
        logsOut(home, button);
        // The same AppDatabase instance is asked again after logout, so a row still present means
        // logout kept the saved lists.
        assertFalse(saved.exists("fav_movie", "101"));
    }

    @Test
    public void vuiDashboard() throws Exception {
        // relogsIn also checks that the silent re-login on reopening writes exp_date back.
        Activity home = relogsIn(signIn(3), 3);
        assertTrue(home instanceof VUIActivity);
        // Catch-up waits for live TV: the "no data" dialog loads it.
        assertEquals(null, opens(home, R.id.vui_catchup_tile));
        confirm();
        assertTrue(synced());
        assertEquals("5", text(home, R.id.vui_live_count));
        assertTrue(text(home, R.id.vui_live_date).startsWith("Last updated"));
        assertEquals(".activity.catchup.CatchUpActivity", opens(home, R.id.vui_catchup_tile));
        syncsAndOpens(home, R.id.vui_movies_tile, "date_movies", ".activity.MovieActivity");
        // A movies load after one that ran to its end runs its bar to the end too.
        home.findViewById(R.id.vui_movies_tile).performLongClick();
        confirm();
        assertTrue(synced());
        assertEquals(View.GONE, ((VUIActivity) home).moviesProgress.getVisibility());
        assertEquals("4", text(home, R.id.vui_movies_count));
        logsOutForgetting(home, R.id.vui_logout_button);
    }

    @Test
    public void movieDashboard() throws Exception {
        Activity home = relogsIn(signIn(4), 4);
        assertTrue(home instanceof MovieUIActivity);
        syncsAndOpens(home, R.id.movie_series_tile, "date_series", ".activity.SeriesActivity");
        assertTrue(text(home, R.id.movie_series_date).startsWith("Last updated"));
        logsOut(home, R.id.movie_logout_button);
    }

    @Test
    public void glossyDashboard() throws Exception {
        // Glossy and Halloween sign in without relogsIn, so their tests skip the re-login check.
        Activity home = signIn(5);
        assertTrue(home instanceof GlossyActivity);
        syncsAndOpens(home, R.id.glossy_live_tile, "date_tv", ".activity.LiveTvActivity");
        assertEquals("5", text(home, R.id.glossy_live_count));
        assertEquals(".activity.catchup.CatchUpActivity", opens(home, R.id.glossy_catchup_tile));
        logsOutForgetting(home, R.id.glossy_logout_button);
    }

    @Test
    public void halloweenDashboard() throws Exception {
        Activity home = signIn(7);
        assertTrue(home instanceof HalloweenUIActivity);
        syncsAndOpens(home, R.id.halloween_series_tile, "date_series", ".activity.SeriesActivity");
        assertEquals("3", text(home, R.id.halloween_series_count));
        // A failed sync clears the section's date and says why.
        server.stop();
        home.findViewById(R.id.halloween_series_tile).performLongClick();
        confirm();
        assertTrue(synced());
        // The failed sync leaves date_series empty, so the section counts as not synced.
        assertEquals("", prefs().getString("date_series", ""));
        assertEquals("Please try again", ShadowToast.getTextOfLatestToast());
        logsOut(home, R.id.halloween_logout_button);
    }
}
