/*
 * Plays a single movie stream from the channel_url extra. onCreate reads the extras, builds the
 * player through newPlayer, wires the aspect, tracks and back buttons, and starts playback at the
 * position AppDatabase holds under "movie_seek" for this stream_id and title. seekToPosition is
 * the only method here that sets the source and starts playing, used at onCreate and again for a
 * retry. onPause saves the position, onResume restarts playback and onDestroy releases the player
 * held in the static field.
 */
package tv.player.activity.player;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import request.RequestHelper;

import app.dispatch.MovieAspectRatioClickListener;
import app.dispatch.MoviePlayerClickListener;
import config.AppConfig;
import database.AppDatabase;
import tv.player.R;
import tv.player.util.AppUtils;

/** Movie player: plays extra channel_url titled channel_title, resuming at the position saved under "movie_seek" for stream_id. */
public class PlayerMovieActivity extends MediaPlayerActivity {
    public static playback.Player player;
    public static boolean isTvDevice = false;

    public AppDatabase appDatabase;
    public RequestHelper requestHelper;
    public ProgressBar loadingProgress;
    public ImageView aspectRatioButton;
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
        openWindow();
        isTvDevice = AppUtils.isTvDevice(this);
        // Minutes are converted to milliseconds, so 5 becomes 300000; the long literal keeps large
        // values from overflowing int.
        timeoutMillis = AppConfig.timeoutMinutes * 60000L;
        appDatabase = new AppDatabase(this);
        requestHelper = new RequestHelper(this, 4);
        String title = getIntent().getStringExtra("channel_title");
        String url = getIntent().getStringExtra("channel_url");
        // A missing title or url becomes "", so seekToPosition can test the url with isEmpty.
        movieTitle = title == null ? "" : title;
        movieUrl = url == null ? "" : url;
        // String.valueOf turns a missing extra into the text "null", which is then used as the key
        // for both the lookup and the save.
        streamId = String.valueOf(getIntent().getStringExtra("stream_id"));
        loadingProgress = findViewById(R.id.progress_bar);
        ((TextView) findViewById(R.id.title_view)).setText(movieTitle);
        player = newPlayer(isTvDevice, 4);
        aspectRatioButton = findViewById(R.id.movie_aspect_ratio);
        aspectRatioButton.setOnClickListener(fitListener);
        findViewById(R.id.movie_tracks).setOnClickListener(new MoviePlayerClickListener(this, 0));
        findViewById(R.id.movie_back).setOnClickListener(new MoviePlayerClickListener(this, 1));
        // The saved entry for this stream and title gives the start position of the first play.
        seekToPosition(appDatabase.getSeekPosition("movie_seek", streamId, movieTitle));
    }

    /** (Re)starts the movie at positionMs; also the retry step after a playback error. */
    public void seekToPosition(long positionMs) {
        // An empty url only shows an error toast, and the player stays without media.
        if (movieUrl.isEmpty()) {
            Toast.makeText(this, getString(R.string.toast_error_channel), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!AppUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.toast_error_network), Toast.LENGTH_SHORT).show();
            return;
        }
        Uri uri = Uri.parse(movieUrl);
        // Setting the source again replaces the current one, so a retry restarts from positionMs.
        player.setMediaSource(streamSource(uri), positionMs);
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Seek keys work only while the controller is not fully shown, so the D-pad can move
        // between the controller's buttons when it is.
        if (player != null && !playerView.isControllerFullyVisible() && seekKey(player, keyCode)) {
            return true;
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
        // releasePlayer cancels the countdown, releases the media session and the player, and the
        // static field is cleared afterwards.
        releasePlayer(player);
        player = null;
    }
}
