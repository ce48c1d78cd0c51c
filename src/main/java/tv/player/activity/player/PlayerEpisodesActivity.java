/*
 * Plays the episodes of a series from the shared list AppConfig.episodeSegments, with
 * AppConfig.episodeIndex as the current episode. onCreate builds the player through newPlayer,
 * wires the episode list, tracks, next and back buttons and the controller-visibility listener,
 * then hands a valid starting index to selectionListener.onEpisodeSelected; playFromPosition is
 * what actually starts a segment. Moving to the next episode, from the button or when an episode
 * ends, again goes through that listener with the index plus one. The position is stored under
 * "epi_seek" when the screen pauses, and the player and its loudness enhancer are static fields.
 */
package tv.player.activity.player;

import android.media.audiofx.LoudnessEnhancer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import request.RequestHelper;

import api.ApiClient;
import app.dispatch.EpisodeAspectRatioClickListener;
import app.dispatch.EpisodesClickListener;
import app.dispatch.EpisodesSelectionListener;
import app.episodes.EpisodesDialogController;
import app.model.EpisodeSegment;
import config.AppConfig;
import database.AppDatabase;
import tv.player.R;
import tv.player.util.AppUtils;

/** Series episode player: plays AppConfig.episodeSegments from episodeIndex, with an episode list, next episode and resume. */
public class PlayerEpisodesActivity extends MediaPlayerActivity {
    public static playback.Player player;
    public static LoudnessEnhancer loudnessEnhancer;
    public static boolean isTvDevice = false;
    /**
     * Static flags read by onKeyDown; controllerVisible and wasPlaying are not assigned anywhere
     * in this class.
     */
    public static boolean controllerVisible = false;
    public static boolean wasPlaying = false;

    public ApiClient settings;
    public AppDatabase appDatabase;
    public RequestHelper requestHelper;
    public TextView titleView;
    public ImageView aspectRatioButton;
    public View menuButton;
    public EpisodesDialogController apiClient;
    public EpisodesSelectionListener selectionListener;
    public long timeoutMillis;
    public int retryCount = 1;
    /**
     * All three aspect listeners are made up front; the button starts with the fit listener, and
     * the other two are held as fields.
     */
    public final EpisodeAspectRatioClickListener fitListener = new EpisodeAspectRatioClickListener(this, 0);
    public final EpisodeAspectRatioClickListener fullScreenListener = new EpisodeAspectRatioClickListener(this, 1);
    public final EpisodeAspectRatioClickListener zoomListener = new EpisodeAspectRatioClickListener(this, 2);

    @Override
    public int setContentViewID() {
        return R.layout.activity_player_episodes;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openWindow();
        isTvDevice = AppUtils.isTvDevice(this);
        // Minutes are converted to milliseconds, so 5 becomes 300000; the long literal keeps large
        // values from overflowing int.
        timeoutMillis = AppConfig.timeoutMinutes * 60000L;
        settings = new ApiClient(this);
        appDatabase = new AppDatabase(this);
        requestHelper = new RequestHelper(this, 4);
        apiClient = new EpisodesDialogController(this);
        selectionListener = new EpisodesSelectionListener(this);
        progressBar = findViewById(R.id.progress_bar);
        titleView = findViewById(R.id.title_view);
        aspectRatioButton = findViewById(R.id.episode_aspect_ratio);
        menuButton = findViewById(R.id.episode_list_button);
        player = newPlayer(isTvDevice, 1);
        playerView.setControllerVisibilityListener(selectionListener);
        aspectRatioButton.setOnClickListener(fitListener);
        menuButton.setOnClickListener(new EpisodesClickListener(this, 0));
        findViewById(R.id.episode_tracks).setOnClickListener(new EpisodesClickListener(this, 1));
        findViewById(R.id.episode_next).setOnClickListener(new EpisodesClickListener(this, 2));
        findViewById(R.id.episode_back).setOnClickListener(new EpisodesClickListener(this, 3));
        // An out-of-range index, such as -1 or an index past the end of the list, starts nothing
        // and leaves the screen idle.
        if (AppConfig.episodeIndex >= 0 && AppConfig.episodeIndex < AppConfig.episodeSegments.size()) {
            selectionListener.onEpisodeSelected(AppConfig.episodeIndex);
        }
    }

    /** Plays the current episode (AppConfig.episodeIndex) starting at positionMs. */
    public void playFromPosition(long positionMs) {
        // This repeats the bounds check from onCreate, so a bad index never reaches get().
        if (AppConfig.episodeIndex < 0 || AppConfig.episodeIndex >= AppConfig.episodeSegments.size()) {
            return;
        }
        // Without a network only a toast shows, and the player keeps whatever it already had.
        if (!AppUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.toast_error_network), Toast.LENGTH_SHORT).show();
            return;
        }
        EpisodeSegment segment = (EpisodeSegment) AppConfig.episodeSegments.get(AppConfig.episodeIndex);
        titleView.setText(segment.title);
        Uri uri = Uri.parse(segment.url);
        // The start position is passed together with the source, so a resumed episode starts there
        // rather than at zero.
        player.setMediaSource(streamSource(uri), positionMs);
        // The enhancer is made before prepare, on the player's current audio session id.
        refreshEnhancer();
        player.prepare();
        player.setPlayWhenReady(true);
    }

    /** Autoplay at the end of an episode: plays the next one from its saved position, if there is one. */
    public void refreshLoudness() {
        onActionClicked();
    }

    /** The next-episode button: plays the following episode from its saved position. */
    public void onActionClicked() {
        // At the last episode, for example index 4 of 5 segments, 5 is not less than 5 and nothing
        // happens.
        if (AppConfig.episodeIndex + 1 < AppConfig.episodeSegments.size()) {
            selectionListener.onEpisodeSelected(AppConfig.episodeIndex + 1);
        }
    }

    /**
     * The previous enhancer is freed before a new one is made, so only one stays attached.
     * Creating it can throw on devices without this effect, and the catch lets playback go on
     * without it.
     */
    private void refreshEnhancer() {
        try {
            if (loudnessEnhancer != null) {
                loudnessEnhancer.release();
            }
            loudnessEnhancer = new LoudnessEnhancer(player.getAudioSessionId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Seek and play/pause keys are handled here only while wasPlaying is false; otherwise they
        // fall through to the checks below.
        if (player != null && !wasPlaying && seekKey(player, keyCode)) {
            return true;
        }
        // On a TV, pressing back while the controller is shown over a playing episode hides the
        // controller instead of leaving the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && isTvDevice && controllerVisible && player != null && player.isPlaying()) {
            playerView.hideController();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.setPlayWhenReady(false);
            // Kept under "epi_seek" to resume from; an episode played to its end was forgotten by PlayerListener.
            if (player.getPlaybackState() != androidx.media3.common.Player.STATE_ENDED && player.getCurrentPosition() > 0) {
                // The segment at the current index supplies the title and url that the position is
                // stored with.
                EpisodeSegment segment = (EpisodeSegment) AppConfig.episodeSegments.get(AppConfig.episodeIndex);
                appDatabase.saveSeekPosition("epi_seek", segment.title, segment.url, player.getCurrentPosition());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            // Playback restarts on every resume, including the first one after onCreate.
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // releasePlayer also cancels the countdown and releases the media session, and the static
        // field is cleared afterwards.
        releasePlayer(player);
        player = null;
    }
}
