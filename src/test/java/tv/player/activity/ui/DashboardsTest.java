package tv.player.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import dialog.LoadingDialog;
import server.XtreamServer;
import tv.player.AppDriver;
import tv.player.R;
import tv.player.activity.setting.SettingUIActivity;
import tv.player.util.AppUtils;

/** Issue 5: the OneUI, Black Panther, Christmas and modern dashboards, chosen by the theme, after an Xtream login. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class DashboardsTest {
    private XtreamServer server;

    @Before
    public void start() throws Exception {
        server = AppDriver.server();
    }

    @After
    public void stop() {
        server.stop();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("streambox_sph", Context.MODE_PRIVATE);
    }

    /** Picks the dashboard (pref is_theme) and opens home from the given screen, as the app does. */
    static Activity openTheme(Activity from, int theme) throws Exception {
        prefs().edit().putInt("is_theme", theme).commit();
        AppUtils.openHome(from);
        Activity home = AppDriver.open(AppDriver.nextStarted(1000));
        AppDriver.settle(300);
        return home;
    }

    /** Opens the dashboard again: its silent re-login saves the login anew (here an expiry changed since). */
    static Activity relogsIn(Activity home, int theme) throws Exception {
        String expiry = prefs().getString("exp_date", "");
        prefs().edit().putString("exp_date", "0").commit();
        Activity again = openTheme(home, theme);
        AppDriver.settle(700);
        assertEquals(expiry, prefs().getString("exp_date", ""));
        return again;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** No text shown below the view says that a section is not loaded or waits for live TV. */
    static void saysAllLoaded(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            String shown = ((TextView) view).getText().toString();
            assertFalse(shown, shown.matches("(?is).*(not loaded|needs? live).*"));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            saysAllLoaded(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Presses the main button of the dialog on screen. */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the section sync finish; true when its loading dialog was the last shown and is gone. */
    static boolean synced() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 40 && dialog.isShowing(); i++) {
            AppDriver.settle(100);
        }
        AppDriver.settle(200);
        return dialog instanceof LoadingDialog && !dialog.isShowing();
    }

    /** Clicks a tile and returns the class name of the screen it opened (null: none). */
    static String opens(Activity screen, int id) {
        screen.findViewById(id).performClick();
        Intent next = AppDriver.nextStarted(150);
        return next == null ? null : next.getComponent().getShortClassName();
    }

    /** Logout asks first, then forgets the login and opens the user list as a new task. */
    static void logsOut(Activity home, int button) {
        home.findViewById(button).performClick();
        confirm();
        Intent users = AppDriver.nextStarted(500);
        assertEquals(".activity.UsersListActivity", users.getComponent().getShortClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, users.getFlags());
        assertFalse(prefs().getBoolean("islogged", true));
        assertTrue(home.isFinishing());
    }

    /** The server down, as on a lost connection; restarted on the same port afterwards by restart(). */
    private int port;

    private void serverDown() {
        port = Integer.parseInt(server.baseUrl().replaceAll(".*:(\\d+)/$", "$1"));
        server.stop();
    }

    private void restart() throws Exception {
        server = new XtreamServer(new File("stubs/server/catalog.json"));
        server.start(port);
    }

    @Test
    public void oneUiDashboardDoesItsJobs() throws Exception {
        prefs().edit().putInt("is_theme", 1).commit();
        OneUIActivity home = (OneUIActivity) AppDriver.signIn(server, "demo", "demo123");
        AppDriver.settle(500);
        // Header from the saved login: name and expiry; the silent re-login on open saves the login again.
        assertEquals(home.getString(R.string.welcome) + " Home", text(home, R.id.accountName));
        assertTrue(text(home, R.id.premiumTime).endsWith("December 31, 2030"));
        home = (OneUIActivity) relogsIn(home, 1);

        // Radio needs live TV: the "no data" dialog offers to load it, and the sync fills the row and its count.
        assertEquals(null, opens(home, R.id.radioClick));
        confirm();
        assertTrue(synced());
        assertEquals("5", text(home, R.id.LabelOne));
        assertTrue(text(home, R.id.tvLastUpdated).startsWith("Last updated: "));
        assertEquals(home.getString(R.string.db_db_dateupdate), ShadowToast.getTextOfLatestToast());
        // Movies and series sync through their own callbacks.
        home.findViewById(R.id.movies).performClick();
        assertTrue(synced());
        home.findViewById(R.id.series).performClick();
        assertTrue(synced());
        assertEquals("4", text(home, R.id.LabelTwo));
        assertEquals("3", text(home, R.id.LabelThree));
        saysAllLoaded(home.getWindow().getDecorView());

        // Synced: the tiles open their screens.
        assertEquals(".activity.LiveTvActivity", opens(home, R.id.live_tv));
        assertEquals(".activity.MovieActivity", opens(home, R.id.movies));
        assertEquals(".activity.SeriesActivity", opens(home, R.id.series));
        assertEquals(".activity.RadioActivity", opens(home, R.id.radioClick));
        assertEquals(".activity.CategoriesActivity", opens(home, R.id.categoriesClick));
        assertEquals(".activity.catchup.CatchUpActivity", opens(home, R.id.catchUpClick));
        assertEquals(".activity.MultipleScreenActivity", opens(home, R.id.multiScreenClick));
        assertEquals(".activity.NotificationsActivity", opens(home, R.id.notificationsClick));
        assertEquals(".activity.setting.SettingActivity", opens(home, R.id.settingsClick));
        assertEquals(".activity.ProfileActivity", opens(home, R.id.profileClick));

        // The refresh card re-syncs through its dialog; a failed long-press re-sync clears the date and says so.
        home.findViewById(R.id.movie_card).performClick();
        confirm();
        assertTrue(synced());
        assertFalse(prefs().getString("date_movies", "").isEmpty());
        serverDown();
        home.findViewById(R.id.series).performLongClick();
        confirm();
        assertTrue(synced());
        restart();
        assertEquals("", prefs().getString("date_series", ""));
        assertEquals("", text(home, R.id.seriesLastUpdated));
        assertEquals("Please try again", ShadowToast.getTextOfLatestToast());

        logsOut(home, R.id.optionsClick);
    }

    @Test
    public void eachDashboardOpensFromItsThemeAndSyncs() throws Exception {
        prefs().edit().putInt("is_theme", 2).commit();
        Activity black = AppDriver.signIn(server, "demo", "demo123");
        assertTrue(black instanceof BlackPantherActivity);
        assertEquals(black.getString(R.string.user_name) + " Home", text(black, R.id.profile_name));
        // Black Panther: the live card syncs, then its refresh button re-syncs through the dialog, then the card opens live TV.
        black.findViewById(R.id.live_tv_card).performClick();
        assertTrue(synced());
        assertTrue(text(black, R.id.last_update_live).startsWith("Last updated: "));
        black.findViewById(R.id.update_live_button).performClick();
        confirm();
        assertTrue(synced());
        assertEquals(".activity.LiveTvActivity", opens(black, R.id.live_tv_card));

        // Christmas: the movies tile syncs and shows the count, then opens the movies.
        Activity christmas = openTheme(black, 6);
        assertTrue(christmas instanceof ChristmasUIActivity);
        christmas.findViewById(R.id.movieListImageView).performClick();
        assertTrue(synced());
        assertEquals("4", text(christmas, R.id.dashSubtitleTextView));
        assertEquals(".activity.MovieActivity", opens(christmas, R.id.movieListImageView));

        // Modern (the default theme): account info, then the series tile syncs, counts and opens.
        Activity modern = openTheme(christmas, 0);
        assertTrue(modern instanceof ModernDashboardActivity);
        assertEquals("DEMO", text(modern, 2131362800));
        modern.findViewById(2131362596).performClick();
        assertTrue(synced());
        assertEquals("3", text(modern, R.id.dashboard_series_count));
        assertEquals(".activity.SeriesActivity", opens(modern, 2131362596));
        assertEquals(".activity.UsersListActivity", opens(modern, 2131362169));

        // A theme picked in the interface settings recreates the dashboard when it shows again.
        AppDriver.launch(SettingUIActivity.class, null).findViewById(R.id.tab_two).performClick();
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(modern);
        AppDriver.settle(200);
        assertTrue(modern.isDestroyed());
    }
}
