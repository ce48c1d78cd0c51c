/*
 * Drives the live TV screens end to end under Robolectric against a local XtreamServer. Every test
 * reaches the live screen through openLiveTv, which signs in, syncs the dashboard's playlists and
 * clicks the live tile; the tests then act on views and assert on the activity's public lists and
 * the player's state. The helpers must run in order: openLiveTv, then pickCategory or openChannel,
 * because each later step reads views the earlier one built. PlayerLiveActivity's player and
 * volumeBoostLevel are read from the class, so their values are shared across the player instances
 * a test opens.
 */
package tv.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;
import androidx.media3.common.PlaybackException;
import org.robolectric.shadows.ShadowLooper;
import java.util.concurrent.TimeUnit;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import app.adapter.TitleViewHolder;
import app.callbacks.ActivityHolder;
import model.CategoryItem;
import model.Movie;
import rows.MovieRowHolder;
import server.XtreamServer;
import tv.player.AppDriver;
import tv.player.R;
import tv.player.activity.player.PlayerLiveActivity;
import tv.player.activity.MultipleScreenActivity;
import tv.player.activity.ui.ModernDashboardActivity;

/** Live TV from the dashboard: categories, the paged channel grid, the category lock, the live player. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class LiveTvTest {

    private XtreamServer server;

    @After
    public void stop() {
        // Null when a test failed before starting a server, or after the retry test stopped the
        // server itself and cleared the field so it is not stopped twice.
        if (server != null) server.stop();
    }

    /** Signs in, runs the dashboard's live sync and opens the live tile. */
    private LiveTvActivity openLiveTv() throws Exception {
        Activity dashboard = AppDriver.signIn(server, "demo", "demo123");
        ((ModernDashboardActivity) dashboard).syncPlaylists();
        // Gives the playlist sync up to two seconds before the live tile is clicked; opened
        // earlier, the live screen may find no categories to show.
        AppDriver.settle(2000);
        dashboard.findViewById(R.id.dashboard_tile_live).performClick();
        // The click only records a started intent; AppDriver.open builds the activity from it, so
        // the target class is checked before the cast below.
        Intent next = AppDriver.nextStarted(3000);
        assertEquals(LiveTvActivity.class.getName(), next.getComponent().getClassName());
        LiveTvActivity live = (LiveTvActivity) AppDriver.open(next);
        AppDriver.settle(1000);
        return live;
    }

    /**
     * Scrolls before the lookup because findViewHolderForAdapterPosition returns null for a row
     * that is not laid out; the click goes to the holder's label, not its itemView.
     */
    private static void pickCategory(LiveTvActivity live, int position) {
        RecyclerView categories = live.findViewById(R.id.recyclerCategory);
        categories.scrollToPosition(position);
        AppDriver.settle(200);
        ((TitleViewHolder) categories.findViewHolderForAdapterPosition(position)).label.performClick();
        AppDriver.settle(500);
    }

    /** Opens the first channel of the grid in the live player. */
    private static PlayerLiveActivity openChannel(LiveTvActivity live) throws Exception {
        // Always opens position 0, the first channel of whatever category the grid shows at that
        // moment.
        RecyclerView grid = live.findViewById(R.id.recyclerCatalog);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        PlayerLiveActivity player = (PlayerLiveActivity) AppDriver.open(AppDriver.nextStarted(2000));
        AppDriver.settle(1000);
        return player;
    }

    /**
     * The first item sees an empty builder and gets no leading comma. Each item is cast by type,
     * so a list holding anything other than Movie or CategoryItem throws ClassCastException.
     */
    private static String names(ArrayList items) {
        StringBuilder names = new StringBuilder();
        for (Object item : items) {
            names.append(names.length() == 0 ? "" : ",").append(item instanceof Movie ? ((Movie) item).name : ((CategoryItem) item).name);
        }
        return names.toString();
    }

    /**
     * Media3 returns null from getCurrentMediaItem when nothing is loaded, so calling this before
     * a channel plays throws NullPointerException.
     */
    private static String playing() {
        return PlayerLiveActivity.player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    @Test
    public void aChannelOfACategoryPlaysAndBecomesAFavourite() throws Exception {
        server = AppDriver.server();
        LiveTvActivity live = openLiveTv();
        // Three fixed heads come first, then the server's categories; the screen opens on the
        // first server category, News, at position 3.
        assertEquals("Favourites,Recently watched,Recently added,News,Sports,Radio", names(live.categories));
        assertEquals("World News,City News", names(live.items));
        // Position 4 is Sports: Favourites 0, Recently watched 1, Recently added 2, News 3, Sports
        // 4, Radio 5.
        pickCategory(live, 4);
        assertEquals("Football One,Tennis Live", names(live.items));

        PlayerLiveActivity player = openChannel(live);
        // The stream URL is built as live/user/password/streamId.m3u8; Football One has stream id
        // 103.
        assertEquals(server.baseUrl() + "live/demo/demo123/103.m3u8", playing());
        assertEquals("Football One", ((TextView) player.findViewById(R.id.tv_channel_name)).getText().toString());
        assertEquals("Morning Report", player.titleView.getText().toString());
        // Sports holds two channels, so the wrap is easy to trace: next goes 103 to 104, next
        // again wraps back to 103, and previous from 103 wraps to 104.
        player.findViewById(R.id.next_channel).performClick();
        AppDriver.settle(500);
        assertTrue(playing().endsWith("/104.m3u8"));
        player.findViewById(R.id.next_channel).performClick();
        AppDriver.settle(500);
        assertTrue("next after the last wraps to the first", playing().endsWith("/103.m3u8"));
        player.findViewById(R.id.prev_channel).performClick();
        AppDriver.settle(500);
        assertTrue("previous before the first wraps to the last", playing().endsWith("/104.m3u8"));
        // This view opens the channel list dialog kept in dialogHelper.dialog; the settle comes
        // before the row lookup so the list has been laid out.
        player.findViewById(R.id.loading_progress_container).performClick();
        RecyclerView channelList = ((Dialog) player.dialogHelper.dialog).findViewById(R.id.list_recycler);
        AppDriver.settle(300);
        ((MovieRowHolder) channelList.findViewHolderForAdapterPosition(0)).container.performClick();
        AppDriver.settle(500);
        assertTrue("the channel picked in the list plays", playing().endsWith("/103.m3u8"));
        // Favourites the channel now playing (103, Football One), then finishes the player so the
        // live screen can be driven again.
        player.findViewById(R.id.toggle_favourite).performClick();
        player.finish();

        // Favourites now holds only the channel toggled above, and Recently watched includes
        // Tennis Live because it was played.
        pickCategory(live, 0);
        assertEquals("Football One", names(live.items));
        pickCategory(live, 1);
        assertTrue(names(live.items).contains("Tennis Live"));
    }

    @Test
    public void theGridPagesToItsLastPageAndShowsAnEmptyCategory() throws Exception {
        server = AppDriver.server();
        // A live_limit of 1 makes each page a single channel, so News, with two channels, needs
        // two pages and the first page shows only World News.
        RuntimeEnvironment.getApplication().getSharedPreferences("streambox_sph", 0).edit().putInt("live_limit", 1).commit();
        LiveTvActivity live = openLiveTv();
        RecyclerView grid = live.findViewById(R.id.recyclerCatalog);
        assertEquals("World News", names(live.items));
        // Building the scroll listener by hand and calling onScrolled directly triggers the page
        // load without a real scroll gesture; 2 is passed as the constructor's third argument.
        ActivityHolder endlessScroll = new ActivityHolder(live, (GridLayoutManager) grid.getLayoutManager(), 2);
        // The first call loads page 2 (City News), bringing the count to 2; the second call finds
        // no further page, sets isLastPage and leaves the grid visible.
        endlessScroll.onScrolled(grid, 0, 10);
        AppDriver.settle(500);
        assertEquals(2, grid.getAdapter().getItemCount());
        endlessScroll.onScrolled(grid, 0, 10);
        AppDriver.settle(500);
        assertTrue(live.isLastPage);
        assertEquals(View.VISIBLE, grid.getVisibility());

        // Nothing was favourited in this test, so Favourites is empty: the empty view shows and
        // the grid is hidden.
        pickCategory(live, 0);
        assertEquals(View.VISIBLE, live.emptyContainer.getVisibility());
        assertEquals(View.GONE, grid.getVisibility());
    }

    @Test
    public void aLockedCategoryOpensOnlyWithThePin() throws Exception {
        // Reads the shared catalogue relative to the working directory and appends category 9,
        // Adult, with one stream, 109, so the lock can be tested without changing the fixture.
        JSONObject catalog = new JSONObject(new String(Files.readAllBytes(new File("stubs/server/catalog.json").toPath()), StandardCharsets.UTF_8));
        catalog.getJSONArray("live_categories").put(new JSONObject().put("category_id", "9").put("category_name", "Adult"));
        catalog.getJSONArray("live_streams").put(new JSONObject().put("stream_id", 109).put("name", "Late Club").put("category_id", "9"));
        // The edited catalogue goes to a temporary file that is deleted when the JVM exits,
        // leaving the shared file unchanged for other tests.
        File file = File.createTempFile("catalog", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), catalog.toString().getBytes(StandardCharsets.UTF_8));
        server = new XtreamServer(file);
        server.start(0);
        LiveTvActivity live = openLiveTv();

        // Adult is appended after Radio, so it sits at position 6 of the category list.
        pickCategory(live, 6);
        // The lock shows a PIN dialog whose content view is the EditText the PIN is typed into.
        AlertDialog pin = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) Shadows.shadowOf(pin).getView()).setText("1234");
        pin.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.settle(500);
        // A wrong PIN shows the wrong-PIN toast and empties the item list instead of keeping the
        // News channels shown before.
        assertEquals(live.getString(R.string.category_lock_wrong), ShadowToast.getTextOfLatestToast());
        assertTrue(live.items.isEmpty());

        pickCategory(live, 6);
        pin = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) Shadows.shadowOf(pin).getView()).setText(live.getString(R.string.category_lock_pin));
        pin.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.settle(500);
        assertEquals("Late Club", names(live.items));

        // The toolbar's category chooser and search buttons.
        live.findViewById(R.id.imgPrevPage).performClick();
        AlertDialog chooser = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Proves imgPrevPage opened a new dialog; otherwise clickOnItem would be sent to the stale
        // PIN dialog.
        assertFalse(pin == chooser);
        // Item 4 of the chooser is Sports, matching the category list's positions.
        Shadows.shadowOf(chooser).clickOnItem(4);
        AppDriver.settle(500);
        assertEquals("Football One,Tennis Live", names(live.items));
        // The search button starts SearchActivity with the "page" extra set to "Live".
        live.findViewById(R.id.imgNextPage).performClick();
        Intent search = AppDriver.nextStarted(500);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("Live", search.getStringExtra("page"));
    }

    @Test
    public void theLivePlayersButtonsAndKeysWork() throws Exception {
        server = AppDriver.server();
        PlayerLiveActivity player = openChannel(openLiveTv());
        // The overlay icon toggles playWhenReady and swaps its drawable: the play arrow while
        // paused, the pause icon while playing.
        player.overlayIcon.performClick();
        assertFalse(PlayerLiveActivity.player.getPlayWhenReady());
        assertEquals(R.drawable.ic_play_arrow, Shadows.shadowOf(player.overlayIcon.getDrawable()).getCreatedFromResId());
        player.overlayIcon.performClick();
        assertTrue(PlayerLiveActivity.player.getPlayWhenReady());
        assertEquals(R.drawable.ic_pause, Shadows.shadowOf(player.overlayIcon.getDrawable()).getCreatedFromResId());

        // Each click on this view advances the resize mode; three modes cycle, so the fourth click
        // returns to the first value, 3.
        View aspect = player.findViewById(R.id.epg_layout_left);
        int[] modes = {3, 4, 0, 3};
        for (int mode : modes) {
            aspect.performClick();
            assertEquals("Full, Zoom, Fit, Full", mode, player.playerView.getResizeMode());
        }
        // The track picker opened by this view finds no tracks on this channel and shows a toast
        // instead.
        player.findViewById(R.id.exo_rew).performClick();
        assertEquals("an audio-only channel has no tracks to pick", player.getString(R.string.no_tracks_available), ShadowToast.getTextOfLatestToast());

        // The volume is set to the maximum first, because only at the maximum do volume-up keys
        // raise the boost level instead of the system volume.
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        player.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        player.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        // Two volume-up presses at the maximum give boost level 2; one volume-down lowers it to 1
        // while the system volume stays at the maximum.
        assertEquals("at the maximum volume up boosts", 2, PlayerLiveActivity.volumeBoostLevel);
        player.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(1, PlayerLiveActivity.volumeBoostLevel);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Opens the channel list, then exo_play_pause acts as back: it closes the dialog first and
        // leaves the player running.
        player.findViewById(R.id.loading_progress_container).performClick();
        Dialog channels = (Dialog) player.dialogHelper.dialog;
        player.findViewById(R.id.exo_play_pause).performClick();
        assertFalse("back first closes the channel list", channels.isShowing());
        assertFalse(player.isFinishing());
        // exo_ffwd starts the multi-screen activity with the current channel, 101, the first News
        // channel, and finishes the player.
        player.findViewById(R.id.exo_ffwd).performClick();
        Intent multi = AppDriver.nextStarted(500);
        assertEquals(MultipleScreenActivity.class.getName(), multi.getComponent().getClassName());
        assertEquals("101", multi.getStringExtra("stream_id"));
        assertTrue(player.isFinishing());
    }

    @Test
    public void aFailingChannelIsRetriedFiveTimesThenOffersRetryAndTheCountdownRuns() throws Exception {
        server = AppDriver.server();
        PlayerLiveActivity player = openChannel(openLiveTv());
        // Polls for up to four seconds (40 × 100 ms) for playback to start the countdown.
        for (int i = 0; i < 40 && player.hideTimer == null; i++) AppDriver.settle(100);
        assertTrue("a channel that plays starts the inactivity countdown", player.hideTimer != null);
        // Records the remaining time, then idles the main looper for two simulated seconds; the
        // countdown must have fallen below the recorded value.
        long left = player.timeoutMillis;
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(player.timeoutMillis < left);
        // The countdown's end reaches the live screen's timeout prompt (the stand-in ad gate shows none).
        player.hideTimer.onFinish();

        // The field is cleared after stopping so the @After does not stop the server a second
        // time; the next channel, 102, then fails to load.
        server.stop();
        server = null;
        player.findViewById(R.id.next_channel).performClick();
        // Polls for up to 15 seconds (60 × 250 ms) until the player has retried twice, when the
        // toast reads "Playback error - 2/5".
        for (int i = 0; i < 60 && player.retryCount < 2; i++) AppDriver.settle(250);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Playback error - 2/5"));
        PlaybackException error = new PlaybackException("gone", null, PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED);
        // Four more errors sent straight to the listener use up the retries: the final toast names
        // the error code, the retry icon shows and the next-channel button hides.
        for (int i = 0; i < 4; i++) player.playerListener.onPlayerError(error);
        assertEquals("Failed : ERROR_CODE_IO_NETWORK_CONNECTION_FAILED", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, player.statusIcon.getVisibility());
        assertEquals(View.GONE, player.nextChannelButton.getVisibility());
        // Tapping the retry icon reverses both visibilities and reloads the failed channel, 102.
        player.statusIcon.performClick();
        assertEquals(View.GONE, player.statusIcon.getVisibility());
        assertEquals(View.VISIBLE, player.nextChannelButton.getVisibility());
        assertTrue("retry plays the failed channel again", playing().endsWith("/102.m3u8"));
    }
}
