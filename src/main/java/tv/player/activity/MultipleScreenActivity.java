package tv.player.activity;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.google.android.gms.internal.ads.Nq;

import java.util.ArrayList;

import api.ApiClient;
import model.Movie;
import tv.player.R;
import tv.player.util.AppCompatActivity;

/** Multi-screen: four live channels at once; a tap on a pane picks its channel and gives it the sound. Opened from the live player, pane 1 starts with that channel ("stream_id"). */
public class MultipleScreenActivity extends AppCompatActivity {
    private static final int[] PANES = {R.id.multi_pane_1, R.id.multi_pane_2, R.id.multi_pane_3, R.id.multi_pane_4};
    private static final int[] PLAYERS = {R.id.multi_player_1, R.id.multi_player_2, R.id.multi_player_3, R.id.multi_player_4};
    private static final int[] LABELS = {R.id.multi_label_1, R.id.multi_label_2, R.id.multi_label_3, R.id.multi_label_4};

    public ApiClient session;
    public ArrayList<Movie> channels;
    public final ExoPlayer[] players = new ExoPlayer[4];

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
        channels = playlist ? new Nq(this).P() : new Nq(this).T(null);
        for (int i = 0; i < 4; i++) {
            final int pane = i;
            players[i] = new ExoPlayer.Builder(this).build();
            PlayerView view = findViewById(PLAYERS[i]);
            view.setUseController(false);
            view.setPlayer(players[i]);
            findViewById(PANES[i]).setOnClickListener(v -> chooseChannel(pane));
        }
        // The layout chosen in the multi-screen settings (screen_data): 5 full screen, 1 two side by side, others the 2x2 grid.
        int layout = session.preferences.getInt("screen_data", 5);
        int shown = layout == 5 ? 1 : layout == 1 ? 2 : 4;
        for (int i = shown; i < 4; i++) findViewById(PANES[i]).setVisibility(View.GONE);
        if (shown < 3) ((View) findViewById(PANES[2]).getParent()).setVisibility(View.GONE);
        String streamId = getIntent().getStringExtra("stream_id");
        for (Movie channel : channels) {
            if (channel.streamId.equals(streamId)) {
                play(0, channel);
                break;
            }
        }
        findViewById(PANES[0]).requestFocus();
    }

    private void chooseChannel(final int pane) {
        if (channels.isEmpty()) {
            Toast.makeText(this, R.string.multi_screen_no_channels, Toast.LENGTH_SHORT).show();
            return;
        }
        String[] names = new String[channels.size()];
        for (int i = 0; i < names.length; i++) names[i] = channels.get(i).name;
        new AlertDialog.Builder(this).setTitle(R.string.multi_screen_choose).setItems(names, (d, which) -> play(pane, channels.get(which))).show();
    }

    private void play(int pane, Movie channel) {
        String url = channel.streamId;
        if (!"playlist".equals(session.getAppType())) {
            SharedPreferences prefs = session.preferences;
            String extension = prefs.getInt("live_format", 0) == 1 ? ".ts" : ".m3u8";
            url = session.getServerUrl() + (prefs.getBoolean("is_xui", true) ? "" : "live/") + session.getUsername() + "/" + session.getPassword() + "/" + channel.streamId + extension;
        }
        players[pane].setMediaItem(MediaItem.fromUri(url));
        players[pane].prepare();
        players[pane].setPlayWhenReady(true);
        for (int i = 0; i < 4; i++) players[i].setVolume(i == pane ? 1f : 0f);
        ((TextView) findViewById(LABELS[pane])).setText(channel.name);
    }

    @Override
    public void onDestroy() {
        for (ExoPlayer player : players) {
            if (player != null) player.release();
        }
        super.onDestroy();
    }
}
