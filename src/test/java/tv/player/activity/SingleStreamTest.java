/*
 * Drives the app under Robolectric from the source chooser into the single-URL and local-video
 * flows, checking which activity each click starts, the extras that intent carries and the
 * login_type value left in the app's preferences. Each step goes through AppDriver: launch or open
 * an activity, let the main looper run for a bounded time, then read the next intent the app
 * started. The stream tests point the single URL at a local XtreamServer and stop it in a finally
 * block. The local tests register VideoStore under the media authority so the video list reads its
 * rows. Both players are then checked through their static player field.
 */
package tv.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import androidx.media3.common.PlaybackException;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import server.XtreamServer;
import tv.player.AppDriver;
import tv.player.R;
import tv.player.activity.player.PlayerLocalActivity;
import tv.player.activity.player.PlayerSingleURLActivity;
import tv.player.activity.ui.LocalStorageActivity;
import tv.player.activity.ui.SingleStreamActivity;

/** Single stream and local videos: add a URL from the chooser, the stream list, the single-URL and local players. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class SingleStreamTest {

    /** The device's media store with one MP4 and one MKV video. */
    public static final class VideoStore extends ContentProvider {
        /**
         * Returning true reports the provider as loaded, which Robolectric's create call needs
         * before queries can reach it.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // The URI, projection, selection and sort order are all ignored; only the selection
            // arguments decide which of the two rows come back.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "title", "_data"});
            // A row is added only when its MIME type is among the arguments, so the result depends
            // on which types the caller asks for; args must not be null, since Arrays.asList would
            // throw on it.
            if (Arrays.asList(args).contains("video/mp4")) cursor.addRow(new Object[]{1, "Holiday", "/sdcard/Movies/holiday.mp4"});
            if (Arrays.asList(args).contains("video/x-matroska")) cursor.addRow(new Object[]{2, "Other", "/sdcard/Movies/other.mkv"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes are not supported: insert returns null and delete and update report zero rows, so
         * query is the only method that carries data.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Clicks the chooser's option at the given position and opens the screen it starts. */
    private static Activity choose(int position) throws Exception {
        AppDriver.online();
        SelectPlayerActivity chooser = AppDriver.launch(SelectPlayerActivity.class, null);
        RecyclerView options = chooser.findViewById(R.id.players_list);
        // Scrolling first makes the RecyclerView bind a holder for that position;
        // findViewHolderForAdapterPosition returns null for an unbound row, and reading itemView
        // from it would throw.
        options.scrollToPosition(position);
        // The scroll and layout pass run on the looper, so they are given 200 ms before the holder
        // is looked up.
        AppDriver.settle(200);
        options.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Position 4 leads to AddSingleURLActivity and position 7 to LocalStorageActivity, as
        // StartTest's mapping checks; the started intent is waited for up to one second and then
        // opened.
        return AppDriver.open(AppDriver.nextStarted(1000));
    }

    /**
     * Any of the app's activities can read the file because shared preferences are
     * application-wide; the empty-string default means login_type was never written.
     */
    private static String loginType(Activity screen) {
        return screen.getSharedPreferences("streambox_sph", 0).getString("login_type", "");
    }

    /** The next screen the app started is the given player, given the title and URL; it starts and shows the title. */
    private static void checkPlays(Class<?> type, String title, String url, int titleView) throws Exception {
        // Waits up to two seconds for the intent the list click started; the title and URL must
        // travel as the channel_title and channel_url extras.
        Intent play = AppDriver.nextStarted(2000);
        assertEquals(type.getName(), play.getComponent().getClassName());
        assertEquals(title, play.getStringExtra("channel_title"));
        assertEquals(url, play.getStringExtra("channel_url"));
        Activity player = AppDriver.open(play);
        // After 300 ms of looper time the player must still be running, so it accepted the extras
        // instead of finishing at once.
        AppDriver.settle(300);
        assertFalse(player.isFinishing());
        // The title view id is a parameter because the two players show their title under
        // different ids.
        assertEquals(title, ((TextView) player.findViewById(titleView)).getText().toString());
    }

    /**
     * Full single-URL flow: the URL points at the server's live stream 101, the saved entry is the
     * only row of the stream list, a click plays it, and exit returns to the chooser.
     */
    @Test
    public void addedStreamUrlIsListedAndPlays() throws Exception {
        XtreamServer server = AppDriver.server();
        // The server is stopped in finally so a failed assertion does not leave it running.
        try {
            AddSingleURLActivity add = (AddSingleURLActivity) choose(4);
            String url = server.baseUrl() + "live/demo/demo123/101.ts";
            ((EditText) add.findViewById(R.id.input_playlist_name)).setText("News");
            ((EditText) add.findViewById(R.id.input_url)).setText(url);
            // Right after the click, before any screen is started, the form must already be
            // swapped for the progress bar.
            add.findViewById(R.id.btn_addPlaylist).performClick();
            // While it saves, the progress replaces the form.
            assertEquals(View.VISIBLE, add.findViewById(R.id.progress_bar).getVisibility());
            assertEquals(View.GONE, add.findViewById(R.id.content_form).getVisibility());
            // The save may take a while, so up to three seconds are allowed before
            // SingleStreamActivity is started and single_stream has been recorded as the login
            // type.
            Intent next = AppDriver.nextStarted(3000);
            assertEquals(SingleStreamActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("single_stream", loginType(add));

            SingleStreamActivity list = (SingleStreamActivity) AppDriver.open(next);
            AppDriver.settle(500);
            RecyclerView grid = list.findViewById(R.id.rvDownloads);
            // Exactly one row: the list holds only the entry just added.
            assertEquals(1, grid.getAdapter().getItemCount());
            grid.findViewHolderForAdapterPosition(0).itemView.performClick();
            checkPlays(PlayerSingleURLActivity.class, "News", url, R.id.player_channel_title);

            // Exit resets login_type to none as well as going back to the chooser.
            list.findViewById(R.id.btnExit).performClick();
            assertEquals(SelectPlayerActivity.class.getName(), AppDriver.nextStarted(1000).getComponent().getClassName());
            assertEquals("none", loginType(list));
        } finally {
            server.stop();
        }
    }

    /**
     * With nothing filled in, both fields get an error, the form stays visible and no screen
     * opens.
     */
    @Test
    public void emptyFieldsAreRefusedAndTheOtherButtonsLeave() throws Exception {
        AddSingleURLActivity add = (AddSingleURLActivity) choose(4);
        add.findViewById(R.id.btn_addPlaylist).performClick();
        assertNotNull(((EditText) add.findViewById(R.id.input_url)).getError());
        assertNotNull(((EditText) add.findViewById(R.id.input_playlist_name)).getError());
        assertEquals(View.VISIBLE, add.findViewById(R.id.content_form).getVisibility());
        // nextStarted returns null when no intent is started within its wait, here 800 ms.
        assertNull(AppDriver.nextStarted(800));
        // Back does not leave directly: it shows a dialog whose title is the exit-dialog string.
        add.onBackPressed();
        assertEquals(add.getString(R.string.dialog_exit_title), shadowOf(ShadowDialog.getLatestDialog()).getTitle());

        // The other button goes to the (empty) stream list.
        add.findViewById(R.id.btn_cancel).performClick();
        SingleStreamActivity list = (SingleStreamActivity) AppDriver.open(AppDriver.nextStarted(1000));
        AppDriver.settle(500);
        // With no saved streams the list hides the grid and shows its empty container instead.
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty_container).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.rvDownloads).getVisibility());
        // The notifications and dashboard buttons open NotificationsActivity and DownloadActivity
        // respectively, each within half a second.
        list.findViewById(R.id.btnNotifications).performClick();
        assertEquals(NotificationsActivity.class.getName(), AppDriver.nextStarted(500).getComponent().getClassName());
        list.findViewById(R.id.btnDashboard).performClick();
        assertEquals(DownloadActivity.class.getName(), AppDriver.nextStarted(500).getComponent().getClassName());
    }

    @Test
    public void localVideoFromTheMediaStoreOpensInTheLocalPlayer() throws Exception {
        // The read-video permission is granted before the list opens so its media query is allowed
        // to run.
        Robolectric.buildContentProvider(VideoStore.class).create("media");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        // Opening local storage records videos as the login type.
        LocalStorageActivity local = (LocalStorageActivity) choose(7);
        assertEquals("videos", loginType(local));
        AppDriver.settle(500);
        RecyclerView videos = local.findViewById(R.id.local_video_list);
        // Only the MP4 is listed, so the app's query asks for video/mp4 but not video/x-matroska;
        // if it asked for both, VideoStore would return two rows.
        assertEquals(1, videos.getAdapter().getItemCount());
        videos.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The local player gets the row's title and file path as its title and URL extras.
        checkPlays(PlayerLocalActivity.class, "Holiday", "/sdcard/Movies/holiday.mp4", R.id.title_view);

        local.findViewById(R.id.local_exit).performClick();
        assertEquals(SelectPlayerActivity.class.getName(), AppDriver.nextStarted(500).getComponent().getClassName());
        assertEquals("none", loginType(local));
    }
    /** The waiting screen (nothing opens it yet) moves on to the stream list by itself. */
    @Test
    public void dialogScreenLeadsToTheStreamList() throws Exception {
        // Within three seconds the waiting screen starts the stream list, and it must also finish
        // so that back does not return to it.
        DialogActivity wait = AppDriver.launch(DialogActivity.class, null);
        assertEquals(SingleStreamActivity.class.getName(), AppDriver.nextStarted(3000).getComponent().getClassName());
        assertTrue(wait.isFinishing());
    }

    /**
     * The single-URL player from the stream list: the ui_player_* prefs hide the VR and subtitle buttons, the aspect
     * button steps Full/Zoom/Fit, tracks are refused without video, ±10 s keys stay in the stream, the inactivity
     * countdown runs, errors are retried up to five times, and the close button leaves.
     */
    @Test
    public void singleUrlPlayerButtonsKeysCountdownAndRetries() throws Exception {
        XtreamServer server = AppDriver.server();
        try {
            // The two prefs are written before the player starts so that its VR and subtitle
            // buttons come up gone; commit writes synchronously, so the values are already stored.
            org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("streambox_sph", 0).edit()
                    .putBoolean("ui_player_vr", false).putBoolean("ui_player_subtitle", false).commit();
            AddSingleURLActivity add = (AddSingleURLActivity) choose(4);
            ((EditText) add.findViewById(R.id.input_playlist_name)).setText("Radio");
            ((EditText) add.findViewById(R.id.input_url)).setText(server.baseUrl() + "movie/demo/demo123/201.mp3");
            add.findViewById(R.id.btn_addPlaylist).performClick();
            SingleStreamActivity list = (SingleStreamActivity) AppDriver.open(AppDriver.nextStarted(3000));
            AppDriver.settle(500);
            ((RecyclerView) list.findViewById(R.id.rvDownloads)).findViewHolderForAdapterPosition(0).itemView.performClick();
            PlayerSingleURLActivity player = (PlayerSingleURLActivity) AppDriver.open(AppDriver.nextStarted(2000));
            // Polls up to 50 times at 100 ms each, five seconds in all, until the shared static
            // player reaches state 3, Player.STATE_READY.
            for (int i = 0; i < 50 && PlayerSingleURLActivity.player.getPlaybackState() != 3; i++) AppDriver.settle(100);
            assertEquals(3, PlayerSingleURLActivity.player.getPlaybackState());
            assertEquals(View.GONE, player.playerView.findViewById(androidx.media3.ui.R.id.exo_vr).getVisibility());
            assertEquals(View.GONE, player.playerView.findViewById(androidx.media3.ui.R.id.exo_subtitle).getVisibility());

            // Each click on the aspect button moves to the next resize mode: 3 (fill), 4 (zoom),
            // then 0 (fit), the AspectRatioFrameLayout constants.
            View aspect = player.findViewById(R.id.player_back);
            int[] modes = {3, 4, 0};
            for (int mode : modes) {
                aspect.performClick();
                assertEquals(mode, player.playerView.getResizeMode());
            }
            // Without a video track the tracks button answers with a toast, compared with the
            // string resource the player uses.
            player.findViewById(R.id.player_ratio).performClick();
            assertEquals(player.getString(0x7F120191), ShadowToast.getTextOfLatestToast());

            // With the controls hidden the keys seek ±10 s within the stream.
            player.playerView.hideController();
            AppDriver.settle(100);
            // Fast-forward adds 10 s but is held at the duration: the position ends exactly at the
            // end, so the step from near the start overran the track.
            long duration = PlayerSingleURLActivity.player.getDuration();
            assertTrue(player.onKeyDown(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD)));
            assertEquals(duration, PlayerSingleURLActivity.player.getCurrentPosition());
            // DPAD_LEFT steps back 10 s and is held at 0 rather than going negative.
            assertTrue(player.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT)));
            assertEquals(0, PlayerSingleURLActivity.player.getCurrentPosition());

            assertNotNull("a stream that plays starts the inactivity countdown", player.countDownTimer);
            // The countdown lowers timeoutMillis as it ticks, so two seconds of idle looper time
            // must leave it smaller.
            long left = player.timeoutMillis;
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertTrue(player.timeoutMillis < left);

            // Without the server the failed stream is retried, counting up to five, then given up.
            server.stop();
            // Clearing the field keeps the finally block from stopping the server a second time.
            server = null;
            PlaybackException error = new PlaybackException("gone", null, PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED);
            // The error is handed to the listener directly; each retry then runs on the looper,
            // and the loop waits up to 60 × 250 ms, 15 s, for the third attempt.
            player.playerListener.onPlayerError(error);
            for (int i = 0; i < 60 && player.retryCount < 3; i++) AppDriver.settle(250);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Playback error - 3/5"));
            while (player.retryCount > 1) player.playerListener.onPlayerError(error);
            assertEquals("Failed : ERROR_CODE_IO_NETWORK_CONNECTION_FAILED", ShadowToast.getTextOfLatestToast());
            // Giving up also hides the progress bar.
            assertEquals(View.GONE, player.progressBar.getVisibility());

            // The player_orient button closes the player.
            player.findViewById(R.id.player_orient).performClick();
            assertTrue(player.isFinishing());
        } finally {
            if (server != null) server.stop();
        }
    }

    /**
     * The local player from the media store list: a file it cannot read fails at once (no retries), the subtitle
     * button follows its pref, aspect/tracks/close buttons, keys and the countdown work; without network it refuses.
     */
    @Test
    public void localPlayerFailsAtOnceButtonsKeysCountdownAndNoNetwork() throws Exception {
        Robolectric.buildContentProvider(VideoStore.class).create("media");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        // Only the subtitle pref is turned off; the VR button is still asserted gone, so the local
        // player hides it without its pref.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("streambox_sph", 0).edit()
                .putBoolean("ui_player_subtitle", false).commit();
        LocalStorageActivity local = (LocalStorageActivity) choose(7);
        AppDriver.settle(500);
        RecyclerView videos = local.findViewById(R.id.local_video_list);
        videos.findViewHolderForAdapterPosition(0).itemView.performClick();
        PlayerLocalActivity player = (PlayerLocalActivity) AppDriver.open(AppDriver.nextStarted(2000));
        // Polls up to five seconds for a toast starting with Failed; String.valueOf turns a
        // missing toast into the text null, so the check does not throw before any toast is shown.
        for (int i = 0; i < 50 && !String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Failed"); i++) AppDriver.settle(100);
        // The listed path does not exist on the test device, so playback ends with the
        // file-not-found code.
        assertEquals("Failed : ERROR_CODE_IO_FILE_NOT_FOUND", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, player.progressBar.getVisibility());
        assertEquals(View.GONE, player.playerView.findViewById(androidx.media3.ui.R.id.exo_vr).getVisibility());
        assertEquals(View.GONE, player.playerView.findViewById(androidx.media3.ui.R.id.exo_subtitle).getVisibility());

        // The same three-step resize cycle as the single-URL player, here on the overlay_back
        // button.
        View aspect = player.findViewById(R.id.overlay_back);
        int[] modes = {3, 4, 0};
        for (int mode : modes) {
            aspect.performClick();
            assertEquals(mode, player.playerView.getResizeMode());
        }
        // The overlay_screenshot button answers with a toast, compared with a string resource by
        // id.
        player.findViewById(R.id.overlay_screenshot).performClick();
        assertEquals(player.getString(2131886481), ShadowToast.getTextOfLatestToast());
        player.playerView.hideController();
        AppDriver.settle(100);
        assertTrue(player.onKeyDown(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD)));
        // The length is unknown: the step is not cut back to the start.
        assertEquals(10000, PlayerLocalActivity.player.getCurrentPosition());
        assertTrue(player.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT)));

        // The ready state (3) is sent to the listener directly because the file never loads, and
        // it is what starts the hideTimer countdown.
        player.playerListener.onPlaybackStateChanged(3);
        assertNotNull("a video that plays starts the inactivity countdown", player.hideTimer);
        long left = player.timeoutMillis;
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(player.timeoutMillis < left);
        // The overlay_cast button closes the local player.
        player.findViewById(R.id.overlay_cast).performClick();
        assertTrue(player.isFinishing());

        // Without network the local player refuses even a local file.
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) local.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Replacing the active network's capabilities with an empty set leaves the network without
        // internet capability.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), org.robolectric.shadows.ShadowNetworkCapabilities.newInstance());
        // The list activity is still alive, so its first holder is clicked again to start a second
        // player.
        videos.findViewHolderForAdapterPosition(0).itemView.performClick();
        PlayerLocalActivity offline = (PlayerLocalActivity) AppDriver.open(AppDriver.nextStarted(2000));
        assertEquals(offline.getString(R.string.toast_error_network), ShadowToast.getTextOfLatestToast());
        // The player stays in state 1, Player.STATE_IDLE, because no media was prepared.
        assertEquals(1, PlayerLocalActivity.player.getPlaybackState());
    }
}
