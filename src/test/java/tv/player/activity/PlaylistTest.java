/*
 * Robolectric tests drive the M3U playlist login through its screens: openAddPlaylist reaches the
 * add form from the source chooser, each test fills and saves the form, and openTile opens the
 * playlist home's tiles one after another. Two tests take a local XtreamServer from AppDriver and
 * stop it in a finally block, while the file test writes its own temporary M3U. titles flattens a
 * list of Movie or CategoryItem into one comma-joined string, so a whole list is checked with a
 * single equality. checkFilter shares the category dialog to filter screen steps between the
 * playlist and server logins. Between screens the tests read shared state: AppConfig.channels and
 * AppConfig.currentIndex, and the "streambox_sph" preferences.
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
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

import app.adapter.TitleViewHolder;
import config.AppConfig;
import model.CategoryItem;
import model.Movie;
import server.XtreamServer;
import tv.player.AppDriver;
import tv.player.R;
import tv.player.activity.player.PlayerLiveActivity;
import tv.player.activity.player.PlayerSingleURLActivity;
import tv.player.activity.ui.ModernDashboardActivity;
import tv.player.activity.ui.PlaylistActivity;

/** The M3U playlist login: add a playlist from the chooser, its home, its live and movie lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class PlaylistTest {

    /** The chooser's playlist option opens the add-playlist screen. */
    private static AddPlaylistActivity openAddPlaylist() throws Exception {
        AppDriver.online();
        SelectPlayerActivity chooser = AppDriver.launch(SelectPlayerActivity.class, null);
        // Lets the chooser's list lay out first, since findViewHolderForAdapterPosition returns
        // null for a position that has not been bound yet.
        AppDriver.settle(200);
        ((RecyclerView) chooser.findViewById(R.id.players_list)).findViewHolderForAdapterPosition(2).itemView.performClick();
        // Waits up to 1000 ms for the next started intent and opens it; the cast fails if the
        // tapped entry started any other screen.
        return (AddPlaylistActivity) AppDriver.open(AppDriver.nextStarted(1000));
    }

    /**
     * A Movie contributes its title and anything else is cast to CategoryItem for its name, so a
     * list holding any other type throws ClassCastException. An empty list gives "", and two
     * movies "World News" and "City News" give "World News, City News".
     */
    private static String titles(ArrayList items) {
        StringBuilder sb = new StringBuilder();
        for (Object item : items) {
            sb.append(sb.length() == 0 ? "" : ", ").append(item instanceof Movie ? ((Movie) item).title : ((CategoryItem) item).name);
        }
        return sb.toString();
    }

    /**
     * Opens the filter screen from a list's category dialog: the live groups beside the grid of the group it opens
     * on (first), the grid of the group picked, and a channel of it plays.
     */
    private static void checkFilter(View dialogButton, String first, int pick, String picked) throws Exception {
        // The button shows the category dialog, and its neutral button starts the filter screen.
        dialogButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Activity filter = AppDriver.open(AppDriver.nextStarted(1000));
        AppDriver.settle(800);
        // The playlist login starts FilterPlaylistActivity and the server login starts
        // FilterActivity; each exposes items and categories fields, but through no common type,
        // hence the branch.
        boolean playlist = filter instanceof FilterPlaylistActivity;
        // The list is read once and checked again after the pick, so that check relies on the
        // screen refilling this same list object.
        ArrayList items = playlist ? ((FilterPlaylistActivity) filter).items : ((FilterActivity) filter).items;
        // Both logins show the same three live groups, so this expectation is fixed and not passed
        // in.
        assertEquals("News, Sports, Radio", titles(playlist ? ((FilterPlaylistActivity) filter).categories : ((FilterActivity) filter).categories));
        assertEquals(first, titles(items));
        ((TitleViewHolder) ((RecyclerView) filter.findViewById(R.id.recycler_filter)).findViewHolderForAdapterPosition(pick)).label.performClick();
        // Gives the grid time to reload with the picked group before its titles are compared.
        AppDriver.settle(800);
        assertEquals(picked, titles(items));
        ((RecyclerView) filter.findViewById(R.id.recycler_grid)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The first tile of the new group is tapped, and it must start the live player.
        assertEquals(PlayerLiveActivity.class.getName(), AppDriver.nextStarted(1000).getComponent().getClassName());
    }

    /**
     * Taps a home tile, waits up to 2000 ms for the screen it starts, opens it, then lets it
     * settle 800 ms so that its lists are filled before callers read them.
     */
    private static Activity openTile(Activity home, int tile) throws Exception {
        home.findViewById(tile).performClick();
        Activity screen = AppDriver.open(AppDriver.nextStarted(2000));
        AppDriver.settle(800);
        return screen;
    }

    @Test
    public void playlistUrlShowsItsGroupsAndPlaysAChannelAndAMovie() throws Exception {
        // The server serves both the playlist URL and the credential check, and the finally block
        // stops it even when an assertion fails.
        XtreamServer server = AppDriver.server();
        try {
            AddPlaylistActivity add = openAddPlaylist();
            ((EditText) add.findViewById(R.id.input_playlist_name)).setText("My list");
            ((EditText) add.findViewById(R.id.input_url)).setText(server.baseUrl() + "get.php?username=demo&password=demo123");
            add.findViewById(R.id.btn_save).performClick();
            // Save checks the URL before moving on, hence the long 5000 ms wait for the playlist
            // home.
            Intent next = AppDriver.nextStarted(5000);
            assertEquals(PlaylistActivity.class.getName(), next.getComponent().getClassName());
            // A successful save records "playlist" as login_type in the "streambox_sph"
            // preferences; the refused case in the next test leaves it "".
            assertEquals("playlist", add.getSharedPreferences("streambox_sph", 0).getString("login_type", ""));
            Activity home = AppDriver.open(next);

            // Live: the groups of the live entries, the first group's channels; a channel plays with its group.
            PlaylistLiveTvActivity live = (PlaylistLiveTvActivity) openTile(home, R.id.playlist_live);
            // channelList holds the live groups and items the channels of the first one, News.
            assertEquals("News, Sports, Radio", titles(live.channelList));
            assertEquals("World News, City News", titles(live.items));
            RecyclerView grid = live.findViewById(R.id.movies_rv);
            // Position 1 is "City News", the second channel of News.
            grid.findViewHolderForAdapterPosition(1).itemView.performClick();
            Intent play = AppDriver.nextStarted(2000);
            assertEquals(PlayerLiveActivity.class.getName(), play.getComponent().getClassName());
            // The player is given the tapped position, 1, together with the whole group as
            // AppConfig.channels.
            assertEquals(1, AppConfig.currentIndex);
            assertEquals("World News, City News", titles(AppConfig.channels));
            // The category dialog switches the grid to the chosen group; the other button searches the playlist.
            live.findViewById(R.id.btn_left_category).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
            // Dialog row 2 is Radio, the third group, whose only channel is "Jazz Radio".
            AppDriver.settle(800);
            assertEquals("Jazz Radio", titles(live.items));
            live.findViewById(R.id.btn_right_category).performClick();
            // The right-hand button opens search, with "LivePlaylist" as its page extra.
            assertEquals("LivePlaylist", AppDriver.nextStarted(1000).getStringExtra("page"));
            // The dialog's filter button opens the playlist filter screen: its groups beside a paged grid.
            checkFilter(live.findViewById(R.id.btn_left_category), "World News, City News", 1, "Football One, Tennis Live");

            // Movies: the video files only; the tapped one plays.
            PlaylistMovieActivity movies = (PlaylistMovieActivity) openTile(home, R.id.playlist_movies);
            // movieList holds the movie groups and items the videos of the first, Action.
            assertEquals("Action, Comedy", titles(movies.movieList));
            assertEquals("Harbour Chase, Desert Run, Harbour Chase 2", titles(movies.items));
            ((RecyclerView) movies.findViewById(R.id.movies_rv)).findViewHolderForAdapterPosition(1).itemView.performClick();
            // Position 1 is "Desert Run"; its URL is the server's movie path for the demo account
            // with stream id 202 and its .mkv extension.
            Intent movie = AppDriver.nextStarted(2000);
            assertEquals(PlayerSingleURLActivity.class.getName(), movie.getComponent().getClassName());
            assertEquals("Desert Run", movie.getStringExtra("channel_title"));
            assertEquals(server.baseUrl() + "movie/demo/demo123/202.mkv", movie.getStringExtra("channel_url"));
            // The single-URL player stays open on this intent rather than finishing at once.
            assertFalse(AppDriver.open(movie).isFinishing());

            // The multi-screen tile opens MultipleScreenActivity, compared by class name.
            assertEquals(MultipleScreenActivity.class.getName(), openTile(home, R.id.playlist_multi_screen).getClass().getName());
        } finally {
            server.stop();
        }
    }

    @Test
    public void emptyFieldsAndARefusedUrlKeepTheForm() throws Exception {
        XtreamServer server = AppDriver.server();
        try {
            AddPlaylistActivity add = openAddPlaylist();
            EditText name = add.findViewById(R.id.input_playlist_name);
            EditText url = add.findViewById(R.id.input_url);
            // With both fields empty, save sets an error on each, and no screen starts within 500
            // ms.
            add.findViewById(R.id.btn_save).performClick();
            assertNotNull(name.getError());
            assertNotNull(url.getError());
            assertNull(AppDriver.nextStarted(500));

            name.setText("Wrong");
            // A URL with a password the server refuses.
            url.setText(server.baseUrl() + "get.php?username=demo&password=nope");
            add.findViewById(R.id.btn_save).performClick();
            // The refusal is waited for as long as 3000 ms; it must end in a toast, not a new
            // screen.
            assertNull(AppDriver.nextStarted(3000));
            assertNotNull(ShadowToast.getTextOfLatestToast());
            // The save button is usable again after the refusal, and login_type stays "".
            assertTrue(add.findViewById(R.id.btn_save).isEnabled());
            assertEquals("", add.getSharedPreferences("streambox_sph", 0).getString("login_type", ""));
        } finally {
            server.stop();
        }
    }

    @Test
    public void pickedFilePagesItsChannelsAndLocksAnAdultGroup() throws Exception {
        // Twelve channels in group "Big" are written, two more than the grid's first page of ten,
        // plus one "Adult" entry.
        File file = File.createTempFile("list", ".m3u");
        try (FileWriter out = new FileWriter(file)) {
            out.write("#EXTM3U\n");
            for (int i = 1; i <= 12; i++) {
                out.write("#EXTINF:-1 group-title=\"Big\",Channel " + i + "\nhttp://127.0.0.1:9/live/" + i + ".ts\n");
            }
            // A comma in the title, and one inside a quoted attribute value.
            out.write("#EXTINF:-1 tvg-name=\"Late, Night\" group-title=\"Adult\",Late, Again\nhttp://127.0.0.1:9/live/99.ts\n");
        }
        AddPlaylistActivity add = openAddPlaylist();
        ShadowActivity shadow = shadowOf(add);
        // Switches the form from a URL to a picked file.
        add.findViewById(R.id.btn_file_mode).performClick();
        ((EditText) add.findViewById(R.id.input_playlist_name)).setText("File");
        // Without the storage permission the picker asks for it; a refusal only says so.
        add.findViewById(R.id.btn_choose_file).performClick();
        // On this setup the picker asks for READ_MEDIA_AUDIO before it opens.
        assertEquals(Manifest.permission.READ_MEDIA_AUDIO, shadow.getLastRequestedPermission().requestedPermissions[0]);
        // Delivers a denial straight to the activity's result callback under request code 102,
        // which it answers with the permission_denied toast.
        add.onRequestPermissionsResult(102, new String[]{Manifest.permission.READ_MEDIA_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(add.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
        // Drops the intents started so far, so the null check below sees only what the save
        // starts.
        shadowOf(add.getApplication()).clearNextStartedActivities();
        // No file chosen yet: the save is refused.
        add.findViewById(R.id.btn_save).performClick();
        assertNull(AppDriver.nextStarted(300));

        // Once the permission is granted, the same button starts the picker for a result instead
        // of asking.
        shadowOf(add.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        add.findViewById(R.id.btn_choose_file).performClick();
        // The picker is started as an ACTION_CHOOSER intent.
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
        // Returns the temporary file's URI as if the user picked it.
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        add.findViewById(R.id.btn_save).performClick();
        Activity home = AppDriver.open(AppDriver.nextStarted(5000));

        PlaylistLiveTvActivity live = (PlaylistLiveTvActivity) openTile(home, R.id.playlist_live);
        // Groups are listed in order of first appearance: "Big" from the first twelve entries,
        // then "Adult".
        assertEquals("Big, Adult", titles(live.channelList));
        // Only the first page, ten of Big's twelve channels, is loaded at first.
        assertEquals(10, live.items.size());
        RecyclerView grid = live.findViewById(R.id.movies_rv);
        // Scrolling past the end loads the next page, bringing the list to all 12.
        grid.scrollBy(0, 5000);
        AppDriver.settle(800);
        assertEquals(12, live.items.size());
        // Index 11 is "Channel 12", so the pages join in file order.
        assertEquals("Channel 12", ((Movie) live.items.get(11)).title);

        // The adult group asks for the PIN; a wrong one keeps the grid empty, the right one opens it.
        ((TitleViewHolder) ((RecyclerView) live.findViewById(R.id.categories_rv)).findViewHolderForAdapterPosition(1)).label.performClick();
        // Tapping the Adult group (position 1) opens a PIN dialog in place of the channels.
        AppDriver.settle(300);
        AlertDialog pin = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's custom view is the EditText that takes the PIN.
        EditText input = (EditText) shadowOf(pin).getView();
        input.setText("1234");
        pin.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.settle(500);
        // After the wrong PIN no channels are loaded.
        assertEquals(0, live.items.size());
        // Reopens the locked group through the category dialog, row 1, which asks for the PIN
        // again.
        live.findViewById(R.id.btn_left_category).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        AppDriver.settle(300);
        pin = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(pin).getView()).setText(live.getString(R.string.category_lock_pin));
        pin.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.settle(800);
        // The title is everything after the first comma outside quotes, so the comma in
        // tvg-name="Late, Night" is skipped and "Late, Again" stays whole.
        assertEquals("Late, Again", titles(live.items));

        // The home's exit ends the playlist login: it opens the source chooser, and so does the next start.
        shadowOf(home.getApplication()).clearNextStartedActivities();
        // Exit must open the chooser and finish the home.
        home.findViewById(R.id.playlist_exit).performClick();
        assertEquals(SelectPlayerActivity.class.getName(), AppDriver.nextStarted(1000).getComponent().getClassName());
        assertTrue(home.isFinishing());
        // A fresh launcher start must also land on the chooser, so the exit cleared the playlist
        // login.
        AppDriver.launch(LauncherActivity.class, null);
        assertEquals(SelectPlayerActivity.class.getName(), AppDriver.nextStarted(5000).getComponent().getClassName());
    }

    /** The live TV list's category dialog opens the filter screen of the server's channels. */
    @Test
    public void liveTvFilterScreenListsTheServersChannels() throws Exception {
        // Here the channels come from the server login, not from a playlist.
        XtreamServer server = AppDriver.server();
        try {
            Activity dashboard = AppDriver.signIn(server, "demo", "demo123");
            ((ModernDashboardActivity) dashboard).syncPlaylists();
            // Waits 2000 ms for the playlist sync started on the line before to finish.
            AppDriver.settle(2000);
            dashboard.findViewById(R.id.dashboard_tile_live).performClick();
            LiveTvActivity live = (LiveTvActivity) AppDriver.open(AppDriver.nextStarted(3000));
            AppDriver.settle(1000);
            // In this login the grid opens on Sports; picking row 0 switches it to News.
            checkFilter(live.findViewById(R.id.imgPrevPage), "Football One, Tennis Live", 0, "World News, City News");
        } finally {
            server.stop();
        }
    }
}
