package tv.player.activity.player;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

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

import com.bumptech.glide.manager.r_2;

import app.dispatch.MovieAspectRatioClickListener;
import app.dispatch.MoviePlayerClickListener;
import app.dispatch.PlayerListener;
import brightness.BrightnessControl;
import config.AppConfig;
import database.AppDatabase;
import session.MediaSessionHelper;
import tv.player.R;
import tv.player.util.AppCompatActivity;
import tv.player.util.AppUtils;
import tv.player.util.player.CustomPlayerView;

/** Movie player: plays extra channel_url titled channel_title, resuming at the position saved under "movie_seek" for stream_id. */
public class PlayerMovieActivity extends AppCompatActivity {
    public static playback.Player player;
    public static boolean isTvDevice = false;

    public AppDatabase appDatabase;
    public r_2 requestHelper;
    public CustomPlayerView playerView;
    public ProgressBar loadingProgress;
    public ImageView aspectRatioButton;
    public PlayerListener playerListener;
    public MediaSessionHelper mediaSession;
    public CountDownTimer countdownTimer;
    public long timeoutMillis;
    public int retryCount = 1;
    public String movieTitle = "";
    public String movieUrl = "";
    public String streamId = "";
    public final MovieAspectRatioClickListener fitListener = new MovieAspectRatioClickListener(this, 0);
    public final MovieAspectRatioClickListener fullScreenListener = new MovieAspectRatioClickListener(this, 1);
    public final MovieAspectRatioClickListener zoomListener = new MovieAspectRatioClickListener(this, 2);

    @Override
    public int setContentViewID() {
        return R.layout.activity_player_movie;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupWindow(this);
        AppUtils.keepScreenOn(this);
        isTvDevice = AppUtils.isTvDevice(this);
        timeoutMillis = AppConfig.timeoutMinutes * 60000L;
        appDatabase = new AppDatabase(this);
        requestHelper = new r_2(this, 4);
        String title = getIntent().getStringExtra("channel_title");
        String url = getIntent().getStringExtra("channel_url");
        movieTitle = title == null ? "" : title;
        movieUrl = url == null ? "" : url;
        streamId = String.valueOf(getIntent().getStringExtra("stream_id"));
        loadingProgress = findViewById(R.id.progress_bar);
        ((TextView) findViewById(R.id.title_view)).setText(movieTitle);
        player = new playback.Player(new ExoPlayer.Builder(this).build());
        player.setAudioAttributes(new AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).setUsage(C.USAGE_MEDIA).build(), true);
        player.setHandleAudioBecomingNoisy(!isTvDevice);
        mediaSession = new MediaSessionHelper(this, player);
        playerView = findViewById(R.id.player_view);
        playerView.setPlayer(player);
        playerView.setControllerHideOnTouch(false);
        playerView.setControllerAutoShow(true);
        playerView.setBrightnessControl(new BrightnessControl(this));
        playerListener = new PlayerListener(this, 4);
        player.addListener(playerListener);
        aspectRatioButton = findViewById(R.id.movie_aspect_ratio);
        aspectRatioButton.setOnClickListener(fitListener);
        findViewById(R.id.movie_tracks).setOnClickListener(new MoviePlayerClickListener(this, 0));
        findViewById(R.id.movie_back).setOnClickListener(new MoviePlayerClickListener(this, 1));
        seekToPosition(appDatabase.getSeekPosition("movie_seek", streamId, movieTitle));
    }

    /** (Re)starts the movie at positionMs; also the retry step after a playback error. */
    public void seekToPosition(long positionMs) {
        if (movieUrl.isEmpty()) {
            Toast.makeText(this, getString(R.string.toast_error_channel), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!AppUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.toast_error_network), Toast.LENGTH_SHORT).show();
            return;
        }
        Uri uri = Uri.parse(movieUrl);
        DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory();
        http.setUserAgent(Util.getUserAgent(this, "ExoPlayerDemo"));
        http.setAllowCrossProtocolRedirects(true);
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, http);
        MediaItem item = MediaItem.fromUri(uri);
        MediaSource source = Util.inferContentType(uri) == C.CONTENT_TYPE_HLS
                ? new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(item)
                : new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(item);
        player.setMediaSource(source, positionMs);
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (player != null && !playerView.c()) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
                player.seekTo(Math.min(player.getCurrentPosition() + 10000, Math.max(0, player.getDuration())));
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
                player.seekTo(Math.max(0, player.getCurrentPosition() - 10000));
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                player.setPlayWhenReady(!player.getPlayWhenReady());
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.setPlayWhenReady(false);
            // Kept to resume from; a movie played to its end was forgotten by PlayerListener.
            if (player.getPlaybackState() != androidx.media3.common.Player.STATE_ENDED && player.getCurrentPosition() > 0) {
                appDatabase.saveSeekPosition("movie_seek", streamId, movieTitle, player.getCurrentPosition());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (player != null) {
            mediaSession.release();
            player.removeListener(playerListener);
            player.stop();
            player.release();
            player = null;
        }
    }
}
