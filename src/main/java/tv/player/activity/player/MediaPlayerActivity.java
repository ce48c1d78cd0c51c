/*
 * Holds the setup that the three player screens share. A subclass calls openWindow, then
 * newPlayer, which wraps an ExoPlayer, sets movie audio, attaches a media session and binds the
 * player to player_view with a PlayerListener, and then streamSource, which turns a url into an
 * HLS or progressive source. seekKey maps remote keys to seeks and play/pause, and releasePlayer
 * undoes what newPlayer set up. The fields are shared with subclasses and listeners: progressBar
 * must be set by the subclass before setProgressVisible is called, and mediaSession and
 * playerListener come from newPlayer.
 */
package tv.player.activity.player;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DefaultDataSourceFactory;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import app.dispatch.PlayerListener;
import brightness.BrightnessControl;
import session.MediaSessionHelper;
import tv.player.util.AppCompatActivity;
import tv.player.util.AppUtils;
import tv.player.util.player.CustomPlayerView;

/** What the download, episode and movie players share: the landscape window, the player and its view, the stream source, seek keys and release. */
public abstract class MediaPlayerActivity extends AppCompatActivity {
    public CustomPlayerView playerView;
    public ProgressBar progressBar;
    public PlayerListener playerListener;
    public MediaSessionHelper mediaSession;
    public CountDownTimer countdownTimer;

    /**
     * Reads the activity's progressBar field, so that field must already be set.
     */
    public static void setProgressVisible(MediaPlayerActivity activity, boolean visible) {
        activity.progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Landscape, full window, screen kept on. */
    void openWindow() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupWindow(this);
        AppUtils.keepScreenOn(this);
    }

    /** A player with movie audio and a media session, shown in player_view, reporting to PlayerListener of the kind. */
    playback.Player newPlayer(boolean isTvDevice, int listenerKind) {
        playback.Player p = new playback.Player(new ExoPlayer.Builder(this).build());
        // The second argument lets the player request and give up audio focus itself.
        p.setAudioAttributes(new AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).setUsage(C.USAGE_MEDIA).build(), true);
        // Pausing when headphones are unplugged is turned on only for devices that are not TVs.
        p.setHandleAudioBecomingNoisy(!isTvDevice);
        mediaSession = new MediaSessionHelper(this, p);
        playerView = findViewById(tv.player.R.id.player_view);
        playerView.setPlayer(p);
        // Touches do not hide the controller, and the controller shows itself on its own.
        playerView.setControllerHideOnTouch(false);
        playerView.setControllerAutoShow(true);
        playerView.setBrightnessControl(new BrightnessControl(this));
        // The listener is kept in a field so that releasePlayer can remove the same instance.
        playerListener = new PlayerListener(this, listenerKind);
        p.addListener(playerListener);
        return p;
    }

    /** The HLS or progressive source of a stream url. */
    MediaSource streamSource(Uri uri) {
        DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory();
        http.setUserAgent(Util.getUserAgent(this, "ExoPlayerDemo"));
        // Cross-protocol redirects are allowed, so an http url that redirects to https, or the
        // other way round, still plays.
        http.setAllowCrossProtocolRedirects(true);
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, http);
        MediaItem item = MediaItem.fromUri(uri);
        // The type is inferred from the url alone, so a path ending in .m3u8 is treated as HLS,
        // and anything else, including an unknown type, is read as a progressive file.
        return Util.inferContentType(uri) == C.CONTENT_TYPE_HLS
                ? new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(item)
                : new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(item);
    }

    /** Right/left seek 10 s, confirm toggles play; true when the key was one of them. */
    static boolean seekKey(playback.Player p, int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
            // Forward seeking is capped at the duration: at 55000 ms into a 60000 ms stream it
            // seeks to 60000, not 65000.
            p.seekTo(Math.min(p.getCurrentPosition() + 10000, Math.max(0, p.getDuration())));
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
            // Backward seeking stops at zero: from 4000 ms it seeks to 0, not -6000.
            p.seekTo(Math.max(0, p.getCurrentPosition() - 10000));
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            // Flipping play-when-ready means the same key pauses and resumes.
            p.setPlayWhenReady(!p.getPlayWhenReady());
            return true;
        }
        // Any other key returns false, so the caller can pass it on.
        return false;
    }

    /** Stops the countdown and releases the player made by newPlayer, if any. */
    void releasePlayer(playback.Player p) {
        // The countdown is cancelled even when there is no player.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (p != null) {
            // Expects p to come from newPlayer, which set mediaSession and playerListener; the
            // session is released before the player it wraps.
            mediaSession.release();
            p.removeListener(playerListener);
            p.stop();
            p.release();
        }
    }
}
