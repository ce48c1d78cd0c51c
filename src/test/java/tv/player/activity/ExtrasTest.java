package tv.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import config.AppConfig;
import server.XtreamServer;
import tv.player.AppDriver;
import tv.player.R;
import tv.player.activity.player.PlayerDownloadActivity;

/** Issue 14: downloads, radio, multi-screen and the network speed test, reached from the dashboard. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class ExtrasTest {
    private XtreamServer server;

    @Before
    public void start() throws Exception {
        server = AppDriver.server();
    }

    @After
    public void stop() {
        server.stop();
        // The speed-test URL is static, so it is cleared here; otherwise a later test would
        // inherit the loopback URL of a server that has already stopped.
        AppConfig.speedTestUrl = "";
    }

    @Test
    public void aMovieDownloadsIsListedAndPlays() throws Exception {
        Activity dashboard = AppDriver.signIn(server, "demo", "demo123");
        // Granting storage permissions first lets the download path run without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The extras describe stream 201, and the saved file's name is later derived from
        // stream_name.
        DetailsMovieActivity details = AppDriver.launch(DetailsMovieActivity.class, new Intent(dashboard, DetailsMovieActivity.class)
                .putExtra("stream_id", "201").putExtra("stream_name", "Grandma's Garden").putExtra("stream_icon", "").putExtra("stream_rating", "7.4"));
        AppDriver.settle(1500);
        details.findViewById(R.id.layout_download).performClick();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("the download was not started", start);
        // Robolectric only records a started service, so the test builds and runs DownloadService
        // itself, using the intent the click produced.
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        // Polls for up to 50 × 100 ms until the service's item list is empty, which the test takes
        // to mean the download has finished.
        for (int i = 0; i < 50 && !DownloadService.items.isEmpty(); i++) AppDriver.settle(100);
        // The download is expected under the app's external files dir, in temp/, named after the
        // stream with .mp4 added.
        File file = new File(dashboard.getExternalFilesDir("").getAbsolutePath() + "/temp/Grandma's Garden.mp4");
        assertTrue("the movie file was not saved", file.length() > 0);
        // A file whose name only begins with the movie's is not this download.
        assertTrue(new File(file.getParentFile(), "Grandma's Garden 2.mp4").createNewFile());

        dashboard.findViewById(R.id.dashboard_downloads).performClick();
        // nextStarted returns null when no activity starts within 1 s, and open would then fail.
        DownloadActivity downloads = (DownloadActivity) AppDriver.open(AppDriver.nextStarted(1000));
        AppDriver.settle(1000);
        RecyclerView list = downloads.findViewById(R.id.download_list);
        // Exactly one entry is expected: the extra "… 2.mp4" file shares the name's prefix but
        // must not be listed.
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = AppDriver.nextStarted(1000);
        assertEquals(PlayerDownloadActivity.class.getName(), play.getComponent().getClassName());
        // The player is given the absolute path of the local file, not a server URL.
        assertEquals(file.getAbsolutePath(), play.getStringExtra("channel_url"));
        AppDriver.open(play);

        // A long click on the row removes the download; the test then expects the file to be
        // deleted, the empty view to be shown and the database to have no downloads left.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        AppDriver.settle(500);
        assertFalse(file.exists());
        assertEquals(View.VISIBLE, downloads.emptyView.getVisibility());
        assertTrue(downloads.database.getDownloads().isEmpty());
    }

    @Test
    public void aRadioChannelPlaysAndPausesOnACall() throws Exception {
        AppDriver.signIn(server, "demo", "demo123");
        RadioActivity radio = AppDriver.launch(RadioActivity.class, null);
        AppDriver.settle(1500);
        RecyclerView list = radio.findViewById(R.id.radio_list);
        // The shipped catalogue holds one radio channel, named Jazz Radio in the check below.
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppDriver.settle(300);
        assertEquals("Jazz Radio", ((TextView) radio.findViewById(R.id.radio_now_playing)).getText().toString());
        assertTrue(RadioActivity.player.getPlayWhenReady());
        // This checks that the activity's own focusListener was used to request audio focus.
        assertEquals(radio.focusListener, shadowOf(radio.audioManager).getLastAudioFocusRequest().listener);
        // Playback starts asynchronously, so the test polls for up to 30 × 100 ms before it
        // asserts isPlaying.
        for (int i = 0; i < 30 && !RadioActivity.player.isPlaying(); i++) AppDriver.settle(100);
        assertTrue("the radio did not start playing", RadioActivity.player.isPlaying());
        // A ringing phone-state broadcast has to pause playback, so the test then expects
        // playWhenReady to be false.
        radio.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra("state", TelephonyManager.EXTRA_STATE_RINGING));
        AppDriver.settle(100);
        assertFalse(RadioActivity.player.getPlayWhenReady());
    }

    @Test
    public void aTwoByTwoLayoutPlaysTheChosenChannels() throws Exception {
        Activity dashboard = AppDriver.signIn(server, "demo", "demo123");
        // Writes screen_data 4 to the prefs file that ThemeEngine also reads, before the dashboard
        // is used, and then expects four panes.
        dashboard.getSharedPreferences("streambox_sph", 0).edit().putInt("screen_data", 4).apply();
        // Clicks a view by its raw resource id and waits 2 s before the multi-screen tile is
        // pressed.
        dashboard.findViewById(2131362593).performClick();
        AppDriver.settle(2000);
        dashboard.findViewById(R.id.dashboard_tile_multiscreen).performClick();
        MultipleScreenActivity multi = (MultipleScreenActivity) AppDriver.open(AppDriver.nextStarted(1000));
        assertEquals(4, multi.panes.size());
        String[] chosen = new String[2];
        for (int pane = 0; pane < 2; pane++) {
            multi.panes.get(pane).performClick();
            // Pane p gets dialog item p+1, and the expected channel is channels.get(p+1), so the
            // dialog's item indexes are taken to match the channel list's.
            shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(pane + 1);
            chosen[pane] = multi.channels.get(pane + 1).streamId;
        }
        // Live stream URLs are expected to end in /<user>/<password>/<streamId>.m3u8; for the
        // second pane only the stream-id suffix is checked.
        assertTrue(multi.players[0].getCurrentMediaItem().localConfiguration.uri.toString().endsWith("/demo/demo123/" + chosen[0] + ".m3u8"));
        assertTrue(multi.players[1].getCurrentMediaItem().localConfiguration.uri.toString().endsWith("/" + chosen[1] + ".m3u8"));
        assertEquals(multi.channels.get(2).name, ((TextView) multi.panes.get(1).findViewById(R.id.multi_label)).getText().toString());
        // The first pane's player is expected to play muted at volume 0.
        assertEquals(0f, multi.players[0].getVolume(), 0f);
    }

    @Test
    public void theSpeedTestReportsTheRateOfTheFileItRead() throws Exception {
        AppDriver.signIn(server, "demo", "demo123");
        AppConfig.speedTestUrl = server.baseUrl() + "movie/demo/demo123/201.mp4";
        NetworkSpeedActivity speed = AppDriver.launch(NetworkSpeedActivity.class, null);
        speed.findViewById(R.id.speed_start).performClick();
        AppDriver.settle(1500);
        String total = speed.totSpeedT.getText().toString();
        // The text must have the form "Total Speed: N.NN Mbps" with a rate above zero.
        assertTrue(total, total.matches("Total Speed: \\d+\\.\\d\\d Mbps") && !total.endsWith(" 0.00 Mbps"));

        ConnectivityManager cm = (ConnectivityManager) speed.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Replacing the capabilities with an empty set removes internet access, so the next screen
        // must refuse to run the test.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        NetworkSpeedActivity offline = AppDriver.launch(NetworkSpeedActivity.class, null);
        offline.findViewById(R.id.speed_start).performClick();
        // The toast must match a string resource given by its raw id, and the start button must
        // stay visible so the user can try again.
        assertEquals(offline.getString(2131886211), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, offline.startButton.getVisibility());
    }
}
