/*
 * Robolectric tests that sign in against a local stub Xtream server, change values on the settings
 * hub's screens, and then check that the players, the multi-screen grid, the movie details, the
 * category list and the launcher's refresh act on them; they also cover the profile, activation
 * refusal and notification screens. Each test gets a fresh server from start(), and stop() shuts
 * it down. The helpers share the dashboard and hub fields, so openHub must run before tile, and
 * syncLive needs a signed-in dashboard. Saved values travel through the "streambox_sph"
 * preferences and static AppConfig fields, which outlive a single test.
 */
package tv.player.activity.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.BooleanSupplier;

import config.AppConfig;
import model.CategoryItem;
import models.NotificationItem;
import server.XtreamServer;
import tv.player.AppDriver;
import tv.player.R;
import tv.player.activity.ActivationActivity;
import tv.player.activity.AboutUsActivity;
import tv.player.activity.CategoriesActivity;
import tv.player.activity.DetailsMovieActivity;
import tv.player.activity.LauncherActivity;
import tv.player.activity.MultipleScreenActivity;
import tv.player.activity.NotificationsActivity;
import tv.player.activity.NotificationsWebActivity;
import tv.player.activity.SelectPlayerActivity;
import tv.player.activity.SignInDeviceActivity;
import tv.player.activity.WebActivity;
import tv.player.activity.NetworkSpeedActivity;
import tv.player.activity.ProfileActivity;
import tv.player.activity.player.PlayerLiveActivity;
import tv.player.activity.ui.OneUIActivity;
import tv.player.util.ThemeEngine;

/** Issue 15: the settings hub and its screens, where their saved values take effect, the account screens and activation. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class SettingsTest {
    private XtreamServer server;
    private Activity dashboard;
    /**
     * Set only by openHub (or by the theme test directly); tile reads its settings_list, so
     * calling tile first throws a NullPointerException.
     */
    private SettingActivity hub;

    @Before
    public void start() throws Exception {
        server = AppDriver.server();
    }

    @After
    public void stop() {
        server.stop();
        // The profile test points makerApiUrl at this server's api.php, so it is put back here to
        // keep that address from reaching later tests.
        AppConfig.makerApiUrl = "";
    }

    /** Signs in and opens the settings hub from the dashboard's settings tile. */
    private void openHub() throws Exception {
        dashboard = AppDriver.signIn(server, "demo", "demo123");
        dashboard.findViewById(R.id.dashboard_settings).performClick();
        // The cast fails the test if the settings tile starts any screen other than the hub.
        hub = (SettingActivity) AppDriver.open(AppDriver.nextStarted(1000));
        // Gives the hub's RecyclerView time to bind its rows; findViewHolderForAdapterPosition
        // returns null for a row that is not laid out, and tile would then throw.
        AppDriver.settle(200);
    }

    /** Taps a tile of the hub and opens the screen it starts. */
    private Activity tile(int position) throws Exception {
        RecyclerView list = hub.findViewById(R.id.settings_list);
        // The click goes to the child view with that numeric id inside the row, not to the row's
        // itemView.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(2131362549).performClick();
        Intent next = AppDriver.nextStarted(500);
        // When the tile starts nothing within the wait, the result is null; the hub test expects
        // this for position 6.
        return next == null ? null : AppDriver.open(next);
    }

    /** Runs the dashboard's live sync (its live tile before any sync) until the channels are stored. */
    private void syncLive() {
        dashboard.findViewById(R.id.dashboard_tile_live).performClick();
        // A non-empty date_tv preference is the sign that the channels were stored; until polls
        // for it.
        until(() -> !dashboard.getSharedPreferences("streambox_sph", 0).getString("date_tv", "").isEmpty());
    }

    private static void until(BooleanSupplier done) {
        // At most 50 rounds of settle(100), about five seconds of settled time, and it returns
        // quietly on timeout, so the caller's next assertion is what reports a sync that never
        // finished.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) AppDriver.settle(100);
    }

    private static void save(Activity screen) {
        screen.findViewById(R.id.linearLayout_save).performClick();
        AppDriver.settle(700);
        // Each screen's save must raise the "Save Data" toast, so a save that did not run fails
        // here instead of showing up later as a wrong value.
        assertEquals("Save Data", ShadowToast.getTextOfLatestToast());
    }

    /** Picks an entry of the choice dialog the screen shows. */
    private static void pick(int position) {
        // Acts on the most recent dialog, so the click that opens the choice dialog must come just
        // before.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(position);
        AppDriver.settle(100);
    }

    @Test
    public void savedFormatsLayoutAndDetailsTogglesTakeEffect() throws Exception {
        openHub();
        // Live format: the sign-in stored HLS; TS chosen and saved is what the players build their URLs with.
        Activity format = tile(2);
        assertTrue(((RadioButton) format.findViewById(R.id.radioFormat2)).isChecked());
        format.findViewById(R.id.radioFormat1).performClick();
        save(format);
        // 12/24 h: 12 h saved, shown again when the screen reopens.
        Activity time = tile(3);
        // radioFormat1 is checked before anything is chosen; radioFormat0 is then saved.
        assertTrue(((RadioButton) time.findViewById(R.id.radioFormat1)).isChecked());
        time.findViewById(R.id.radioFormat0).performClick();
        save(time);
        // A fresh tile(3) starts a new screen instance, so a checked radioFormat0 here comes from
        // the saved value, not from the view state of the instance above.
        assertTrue(((RadioButton) tile(3).findViewById(R.id.radioFormat0)).isChecked());
        // Multi-screen layout 3x2 (the third choice), seen by the multi-screen as the panes its name says.
        SettingMultiScreenActivity multiSetting = (SettingMultiScreenActivity) tile(4);
        multiSetting.findViewById(R.id.linearLayout_screen).performClick();
        // The label at list position 2 is checked before pick(2), so a reordered list fails here
        // and not with a wrong pane count later.
        assertEquals("Six screens (3x2)", ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getItemAtPosition(2));
        pick(2);
        save(multiSetting);
        // The download card of the movie details goes with ui_download off.
        Activity ui = tile(1);
        ((CheckBox) ui.findViewById(R.id.checkboxDownload)).setChecked(false);
        save(ui);

        // The multi-screen and live checks below need stored channels, so the live sync runs after
        // all the settings are saved.
        syncLive();
        dashboard.findViewById(R.id.dashboard_tile_multiscreen).performClick();
        MultipleScreenActivity multi = (MultipleScreenActivity) AppDriver.open(AppDriver.nextStarted(1000));
        // The 3x2 layout gives six panes, while multi_grid holds only two direct children, so the
        // panes sit inside nested groups.
        assertEquals(6, multi.panes.size());
        assertEquals(2, ((ViewGroup) multi.findViewById(R.id.multi_grid)).getChildCount());
        multi.panes.get(0).performClick();
        // Picking the first channel of the pane's dialog loads it into players[0], whose URL must
        // use the TS format saved above.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        assertTrue(multi.players[0].getCurrentMediaItem().localConfiguration.uri.toString().endsWith(".ts"));
        dashboard.findViewById(R.id.dashboard_tile_live).performClick();
        Activity live = AppDriver.open(AppDriver.nextStarted(1000));
        // Lets the live catalog load; without it the holder at position 0 below is null.
        AppDriver.settle(1000);
        ((RecyclerView) live.findViewById(R.id.recyclerCatalog)).findViewHolderForAdapterPosition(0).itemView.performClick();
        AppDriver.open(AppDriver.nextStarted(1000));
        // The live player is read from the static PlayerLiveActivity.player field, not from the
        // opened instance.
        assertTrue(PlayerLiveActivity.player.getCurrentMediaItem().localConfiguration.uri.toString().endsWith(".ts"));

        // The details screen is launched directly with the extras it reads, for stream 201.
        DetailsMovieActivity details = AppDriver.launch(DetailsMovieActivity.class, new Intent(dashboard, DetailsMovieActivity.class)
                .putExtra("stream_id", "201").putExtra("stream_name", "Harbour Chase").putExtra("stream_icon", "").putExtra("stream_rating", "7.4"));
        // The card may be hidden only after the screen finishes loading, so this polls before the
        // assertion below.
        until(() -> details.findViewById(R.id.cardDownload).getVisibility() == View.GONE);
        assertEquals(View.GONE, details.findViewById(R.id.cardDownload).getVisibility());
    }

    @Test
    public void theHubOpensEachScreenAndGeneralAndAutomationKeepTheirValues() throws Exception {
        openHub();
        // Ordered by hub position 0 to 8; the null at index 6 is the tile that starts no screen.
        Class<?>[] screens = {SettingGeneralActivity.class, SettingUIActivity.class, SettingFormatActivity.class,
                SettingTimeFormatActivity.class, SettingMultiScreenActivity.class, SettingAutomationActivity.class,
                null, NetworkSpeedActivity.class, AboutUsActivity.class};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = tile(i);
            // The "tile i" message names the position that opened the wrong screen.
            assertEquals("tile " + i, screens[i], screen == null ? null : screen.getClass());
        }
        SettingGeneralActivity general = (SettingGeneralActivity) tile(0);
        general.findViewById(R.id.linearLayout_liveLimitDown).performClick();
        // The first entry of the live limit dialog is chosen; its shown text is then compared with
        // the saved int.
        pick(0);
        String limit = ((TextView) general.findViewById(R.id.textView_liveLimit)).getText().toString();
        ((CheckBox) general.findViewById(R.id.checkboxCategoriesOrder)).setChecked(true);
        save(general);
        SharedPreferences prefs = dashboard.getSharedPreferences("streambox_sph", 0);
        // The default 20 is returned only if live_limit was never written; after the save the pref
        // must hold the shown number.
        assertEquals(limit, String.valueOf(prefs.getInt("live_limit", 20)));
        assertTrue(((CheckBox) tile(0).findViewById(R.id.checkboxCategoriesOrder)).isChecked());
        // The category lists come in reverse order.
        syncLive();
        // The dashboard view with this numeric id opens the categories screen.
        dashboard.findViewById(2131362591).performClick();
        CategoriesActivity categories = (CategoriesActivity) AppDriver.open(AppDriver.nextStarted(1000));
        // Waits for the categories screen to fill items before the first entry is read.
        AppDriver.settle(800);
        assertEquals("Radio", ((CategoryItem) categories.items.get(0)).name);

        Activity automation = tile(5);
        ((CheckBox) automation.findViewById(R.id.checkboxAutoLive)).setChecked(false);
        // Together with pick(0) this chooses the first interval entry, which is the 1-hour
        // interval the launcher check below relies on.
        automation.findViewById(R.id.linearLayout_interval).performClick();
        pick(0);
        save(automation);
        assertFalse(((CheckBox) tile(5).findViewById(R.id.checkboxAutoLive)).isChecked());
        // The next start refreshes, two hours after the last refresh (due with the 1-hour interval), the movies but not live.
        prefs.edit().putString("update_date", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date(System.currentTimeMillis() - 7200000)))
                .putString("date_tv", "1").putString("date_movies", "1").commit();
        // Both flags start at "0" so that the launcher's choice shows up as a change to "1".
        AppConfig.reloadLive = AppConfig.reloadMovies = "0";
        AppDriver.launch(LauncherActivity.class, null);
        AppDriver.settle(1500);
        assertEquals("1", AppConfig.reloadMovies);
        // Live stays "0" because auto-live was unchecked and saved above.
        assertEquals("0", AppConfig.reloadLive);
    }

    @Test
    public void theThemeTabPicksTheDashboardsBackground() throws Exception {
        // The theme is written before sign-in because the sign-in opens the dashboard that
        // is_theme selects, here the OneUI one.
        RuntimeEnvironment.getApplication().getSharedPreferences("streambox_sph", 0).edit().putInt("is_theme", 1).commit();
        dashboard = AppDriver.signIn(server, "demo", "demo123");
        assertEquals(OneUIActivity.class, dashboard.getClass());
        // The OneUI dashboard opens the hub through settingsClick rather than dashboard_settings,
        // so openHub cannot be used.
        dashboard.findViewById(R.id.settingsClick).performClick();
        hub = (SettingActivity) AppDriver.open(AppDriver.nextStarted(1000));
        AppDriver.settle(200);
        SettingUIActivity ui = (SettingUIActivity) tile(1);
        assertEquals(View.VISIBLE, ui.findViewById(R.id.linearLayout_themes).getVisibility());
        ui.findViewById(R.id.tab_two).performClick();
        AppDriver.settle(200);
        // Tapping tab_two stores theme page 2, which ThemeEngine reads back, and raises
        // AppConfig.recreateDashboard.
        assertEquals(2, new ThemeEngine(ui).getThemePage());
        assertTrue(AppConfig.recreateDashboard);
        Activity again = AppDriver.launch(OneUIActivity.class, null);
        int[] colors = ((GradientDrawable) again.findViewById(R.id.mainImg).getBackground()).getColors();
        // A new OneUI dashboard must paint mainImg with the same gradient colours as the
        // bg_theme_2 drawable.
        assertArrayEquals(((GradientDrawable) again.getDrawable(R.drawable.bg_theme_2)).getColors(), colors);
    }

    @Test
    public void profileShowsTheAccountAndActivationIsRefused() throws Exception {
        dashboard = AppDriver.signIn(server, "demo", "demo123");
        dashboard.findViewById(R.id.dashboard_profile).performClick();
        ProfileActivity profile = (ProfileActivity) AppDriver.open(AppDriver.nextStarted(1000));
        assertEquals("demo", ((TextView) profile.findViewById(R.id.profile_username)).getText().toString());
        assertEquals("Active", ((TextView) profile.findViewById(R.id.profile_status)).getText().toString());

        // Points the activation check at this server; stop() puts the value back.
        AppConfig.makerApiUrl = server.baseUrl() + "api.php";
        ActivationActivity activation = AppDriver.launch(ActivationActivity.class, null);
        assertNotNull("no QR code of the activation code", activation.qrImageView.getDrawable());
        activation.findViewById(R.id.btn_second).performClick();
        // The refusal is awaited by polling until secondButton is enabled again.
        until(activation.secondButton::isEnabled);
        assertEquals(activation.getString(R.string.activation_not_active), activation.messageView.getText().toString());
        assertTrue(activation.secondButton.isEnabled());
        // A refused activation leaves the screen open; only firstButton finishes it.
        assertFalse(activation.isFinishing());
        activation.firstButton.performClick();
        assertTrue(activation.isFinishing());

        // Sign-in by device id from the source chooser: the same check refuses.
        SelectPlayerActivity chooser = AppDriver.launch(SelectPlayerActivity.class, null);
        AppDriver.settle(200);
        ((RecyclerView) chooser.findViewById(R.id.players_list)).findViewHolderForAdapterPosition(3).itemView.performClick();
        SignInDeviceActivity device = (SignInDeviceActivity) AppDriver.open(AppDriver.nextStarted(1000));
        until(() -> device.getString(R.string.activation_not_active).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(device.getString(R.string.activation_not_active), ShadowToast.getTextOfLatestToast());
        // As with activation, the refusal keeps the device sign-in screen open.
        assertFalse(device.isFinishing());
    }

    @Test
    public void aNotificationOpensRightToLeftWhenSetAndAPageOpensInTheBrowser() throws Exception {
        dashboard = AppDriver.signIn(server, "demo", "demo123");
        // is_rtl is written after sign-in and before the notifications open, so the web view
        // builds its HTML with it.
        dashboard.getSharedPreferences("streambox_sph", 0).edit().putBoolean("is_rtl", true).commit();
        // AppConfig.notifications is static, so the item is cleared in the finally block even when
        // an assertion fails, to keep it out of other tests.
        AppConfig.notifications.add(new NotificationItem("Maintenance", "<p>Back at noon</p>"));
        try {
            dashboard.findViewById(R.id.dashboard_notifications).performClick();
            NotificationsActivity list = (NotificationsActivity) AppDriver.open(AppDriver.nextStarted(1000));
            AppDriver.settle(200);
            list.rv.findViewHolderForAdapterPosition(0).itemView.performClick();
            NotificationsWebActivity web = (NotificationsWebActivity) AppDriver.open(AppDriver.nextStarted(1000));
            String html = shadowOf((WebView) web.findViewById(R.id.noti_webview)).getLastLoadDataWithBaseURL().data;
            // The body must arrive wrapped in an rtl html element, checked through the data last
            // passed to loadDataWithBaseURL.
            assertTrue(html, html.startsWith("<html dir=\"rtl\"") && html.contains("<p>Back at noon</p>"));
            WebActivity page = AppDriver.launch(WebActivity.class, new Intent(web, WebActivity.class)
                    .putExtra("web_url", server.baseUrl()).putExtra("page_title", "Help"));
            // WebActivity must load the URL given in its web_url extra.
            assertEquals(server.baseUrl(), shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        } finally {
            AppConfig.notifications.clear();
        }
    }
}
