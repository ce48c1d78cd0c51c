/*
 * Plays several live channels at once in a grid of panes, one player per pane. onCreate loads the
 * channel list (playlist or server), builds the grid from the screen_data setting, gives every
 * pane its own player and a click handler, and starts the channel from the "stream_id" extra in
 * pane 1 if found. chooseChannel lists all channels in a dialog, and play points that pane's
 * player at the channel and mutes all others. onDestroy releases every player.
 */
package tv.player.activity;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import database.ContentStore;

import java.util.ArrayList;

import api.ApiClient;
import model.Movie;
import tv.player.R;
import tv.player.util.AppCompatActivity;

/** Multi-screen: live channels side by side; a tap on a pane picks its channel and gives it the sound. Opened from the live player, pane 1 starts with that channel ("stream_id"). */
public class MultipleScreenActivity extends AppCompatActivity {
    /** Columns and rows of panes for the screen_data codes 1-5, as their previews in the multi-screen settings: 1x1, 3x3, 3x2, 2x2, full screen. */
    private static final int[][] GRIDS = {{1, 1}, {3, 3}, {3, 2}, {2, 2}, {1, 1}};

    public ApiClient session;
    /**
     * Playlist live entries in playlist mode, otherwise every server live channel.
     */
    public ArrayList<Movie> channels;
    public final ArrayList<View> panes = new ArrayList<>();
    /**
     * Same length and order as panes; index i plays in pane i.
     */
    public ExoPlayer[] players;

    @Override
    public int setContentViewID() {
        return R.layout.activity_multiple_screen;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        session = new ApiClient(this);
        boolean playlist = "playlist".equals(session.getAppType());
        channels = playlist ? new ContentStore(this).getPlaylistLive() : new ContentStore(this).searchLive(null);
        // The layout chosen in the multi-screen settings (screen_data), full screen when unset.
        int layout = session.preferences.getInt("screen_data", 5);
        // A code outside 1-5 falls back to index 4, one full-screen pane; code 3 gives GRIDS[2],
        // two rows of three panes.
        int[] grid = GRIDS[layout >= 1 && layout <= 5 ? layout - 1 : 4];
        for (int r = 0; r < grid[1]; r++) {
            LinearLayout row = new LinearLayout(this);
            ((LinearLayout) findViewById(R.id.multi_grid)).addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
            for (int c = 0; c < grid[0]; c++) {
                panes.add(getLayoutInflater().inflate(R.layout.item_multi_pane, row, false));
                row.addView(panes.get(panes.size() - 1));
            }
        }
        players = new ExoPlayer[panes.size()];
        for (int i = 0; i < players.length; i++) {
            final int pane = i;
            players[i] = new ExoPlayer.Builder(this).build();
            PlayerView view = panes.get(i).findViewById(R.id.multi_player);
            view.setUseController(false);
            view.setPlayer(players[i]);
            // pane is copied into a final local so each listener keeps its own index.
            panes.get(i).setOnClickListener(v -> chooseChannel(pane));
        }
        // When the extra is missing or matches no channel, every pane starts empty.
        String streamId = getIntent().getStringExtra("stream_id");
        for (Movie channel : channels) {
            if (channel.streamId.equals(streamId)) {
                play(0, channel);
                break;
            }
        }
        // Focus starts on pane 1 so a remote can move between panes.
        panes.get(0).requestFocus();
    }

    private void chooseChannel(final int pane) {
        if (channels.isEmpty()) {
            Toast.makeText(this, R.string.multi_screen_no_channels, Toast.LENGTH_SHORT).show();
            return;
        }
        String[] names = new String[channels.size()];
        for (int i = 0; i < names.length; i++) names[i] = channels.get(i).name;
        // Dialog items follow the channels order, so which indexes channels directly.
        new AlertDialog.Builder(this).setTitle(R.string.multi_screen_choose).setItems(names, (d, which) -> play(pane, channels.get(which))).show();
    }

    private void play(int pane, Movie channel) {
        // In playlist mode streamId already holds the playable URL.
        String url = channel.streamId;
        if (!"playlist".equals(session.getAppType())) {
            SharedPreferences prefs = session.preferences;
            // live_format 1 selects .ts; any other value selects .m3u8.
            String extension = prefs.getInt("live_format", 0) == 1 ? ".ts" : ".m3u8";
            // is_xui, true when unset, drops the "live/" segment.
            url = session.getServerUrl() + (prefs.getBoolean("is_xui", true) ? "" : "live/") + session.getUsername() + "/" + session.getPassword() + "/" + channel.streamId + extension;
        }
        players[pane].setMediaItem(MediaItem.fromUri(url));
        players[pane].prepare();
        players[pane].setPlayWhenReady(true);
        // Only the pane just set has sound; every other player is muted.
        for (int i = 0; i < players.length; i++) players[i].setVolume(i == pane ? 1f : 0f);
        ((TextView) panes.get(pane).findViewById(R.id.multi_label)).setText(channel.name);
    }

    @Override
    public void onDestroy() {
        for (ExoPlayer player : players) {
            // Each player is released so its decoder and network use stop with the screen.
            if (player != null) player.release();
        }
        super.onDestroy();
    }
}
