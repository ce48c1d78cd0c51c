/*
 * Plays one local or remote file, with no resume, no HLS detection and no media session. onCreate
 * builds its own player on player_view, gives it the channel_url item and starts playback. The
 * lifecycle methods pause the player when the screen leaves and release it on destroy, and the
 * static field holding it is cleared after release.
 */
package tv.player.activity.player;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

import app.dispatch.PlayerListener;
import brightness.BrightnessControl;
import tv.player.R;
import tv.player.util.AppUtils;

/** Plays a downloaded file: extras channel_title and channel_url (the file path). */
public class PlayerDownloadActivity extends MediaPlayerActivity {
    public static playback.Player player;

    @Override
    public int setContentViewID() {
        return R.layout.activity_player_download;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openWindow();
        String title = getIntent().getStringExtra("channel_title");
        String path = getIntent().getStringExtra("channel_url");
        progressBar = findViewById(R.id.progress_bar);
        ((TextView) findViewById(R.id.title_view)).setText(title == null ? "" : title);
        findViewById(R.id.download_back).setOnClickListener(v -> finish());
        player = new playback.Player(new ExoPlayer.Builder(this).build());
        playerView = findViewById(R.id.player_view);
        playerView.setPlayer(player);
        playerView.setBrightnessControl(new BrightnessControl(this));
        // The player is built here rather than through newPlayer, so no media session exists and
        // releasePlayer is not used on this screen.
        playerListener = new PlayerListener(this, 0);
        player.addListener(playerListener);
        // A missing or empty path leaves the player built but without media and shows an error
        // toast.
        if (path == null || path.isEmpty()) {
            Toast.makeText(this, getString(R.string.toast_error_channel), Toast.LENGTH_SHORT).show();
            return;
        }
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new java.io.File(path));
        player.setMediaItem(MediaItem.fromUri(uri));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            // Playback is only paused here, and nothing in this class restarts it on resume.
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            // The listener is removed before release, and the static field is then cleared so
            // later checks see no player.
            player.removeListener(playerListener);
            player.release();
            player = null;
        }
    }
}
