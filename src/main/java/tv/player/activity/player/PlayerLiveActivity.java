/*
 * Plays live channels full screen. Each channel change builds a stream URL from the stored account
 * or playlist entry, wraps it in a media source chosen by the inferred content type, and hands it
 * to one shared player. onCreate sets up views, data source, captions, player and media session in
 * that order, then starts the current channel. nextChannel and previousChannel move
 * AppConfig.currentIndex with wraparound and replay. The player, loudness enhancer and boost level
 * are static, so the static setPlaybackActive used by the lifecycle callbacks can reach them.
 * onDestroy releases them and sets them back to null.
 */
package tv.player.activity.player;

import support.ClickHandler;
import support.ExtractorSupplier;

import tv.player.callbacks.MultiCallback;

import collect.SessionConfig;
import collect.SessionDefaults;
import collect.TrackDefaults;

import dispatch.BatteryReceiver;
import app.dispatch.LiveAspectRatioClickListener;
import app.dispatch.LiveOrientationListener;
import app.dispatch.LivePlayerClickListener;
import app.dispatch.PlayerListener;

import source.ListenerAdapter;
import source.ListenerProxy;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.dash.DefaultDashChunkSource;
import androidx.media3.exoplayer.smoothstreaming.DefaultSsChunkSource;
import androidx.media3.exoplayer.source.MediaSource;
import source.ProgressiveSource;

import bandwidth.BandwidthTracker;

import channel.ChannelDialog;

import database.AppDatabase;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.LoudnessEnhancer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.accessibility.CaptioningManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.rtsp.RtspMediaSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.ui.SubtitleView;

import measurement.MeasurementEvent;

import app.task.RemoteFetchTask;

import request.MovieRequest;

import request.RequestHelper;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import androidx.media3.common.MediaItem;

import loader.CachedLoader;

import media.AudioConfig;
import media.DataSourceProvider;
import media.DataSpecBuilder;
import media.DrmConfiguration;
import media.ExtractorsBuilder;
import media.ExtractorsFactoryAdapter;
import media.MediaItemBuilder;
import media.MediaItemDefaults;
import media.MediaItemMetadata;
import media.MediaItemSource;
import media.MediaItemWrapper;

import upstream.DataSourceFactory;

import api.ApiClient;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

import http.ContextLoader;
import http.PlayerConfig;

import player.ErrorListener;
import player.PlayerBuilder;
import player.StreamPlayer;

import config.AppConfig;

import model.Movie;

import toast.ToastUtils;

import extractor.ExtractorConfig;

import retry.RetryPolicy;

import drm.DrmManager;
import drm.DrmSessionAccessor;

import caption.CaptionManagerBuilder;
import caption.CaptionSettings;
import caption.CaptionSettingsApplier;

import androidx.media3.ui.CaptionStyleCompat;

import brightness.BrightnessControl;

import tv.player.R;
import tv.player.util.AppCompatActivity;
import tv.player.util.AppUtils;
import tv.player.util.player.CustomPlayerView;

import session.MediaSessionHelper;

/**
 * Activity for live playback. It reads the channel list and current index from AppConfig and owns
 * the single StreamPlayer stored in the static field.
 */
public class PlayerLiveActivity extends AppCompatActivity {
    /**
     * Process-wide cookie store that onCreate installs as the default CookieHandler once the data
     * source factory exists. It accepts cookies only from the server that served the response.
     */
    public static final CookieManager cookieManager = new CookieManager();
    /**
     * Static so that setPlaybackActive, itself static, can reach it. It is null before onCreate
     * and again after onDestroy, and every static-path use checks for null.
     */
    public static StreamPlayer player;
    /**
     * Recreated for every channel on the player's current audio session id and released before
     * being replaced. It is null when creation failed or after onDestroy, and the volume-key code
     * tolerates that.
     */
    public static LoudnessEnhancer loudnessEnhancer = null;
    /**
     * Extra gain steps applied above maximum system volume, kept between 0 and 10 by onKeyDown.
     * Each step adds 200 millibels of enhancer gain, so level 10 means 2000 mB.
     */
    public static int volumeBoostLevel = 0;
    /**
     * When true, the select/enter keys and the default show-controller branch of onKeyDown are
     * ignored.
     */
    public static boolean controllerLocked = false;
    /**
     * Read only by the TV back-key branch: when set and the player is playing, back hides the
     * controller instead of finishing.
     */
    public static boolean pauseOnBack = false;
    /**
     * Set from AppUtils.isTvDevice in onCreate. It decides noisy-audio handling, focus on the
     * overlay icon, the battery display and the play/pause button visibility.
     */
    public static boolean isTvDevice = false;

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    //other
    public ApiClient settings;
    /**
     * Holds favourites under "fav_live" and recently played channels under "recent_live"; it is
     * used only for the "one_ui" and "stream" app types.
     */
    public AppDatabase recentStore;
    //player
    public CustomPlayerView playerView;
    /**
     * Created once in onCreate with the bandwidth tracker attached. It serves as the chunk source
     * for DASH and SmoothStreaming and as the whole data source for HLS and progressive streams.
     */
    public DataSourceFactory dataSourceFactory;
    /**
     * Built by ClickHandler in onCreate before dataSourceFactory, because
     * createDataSourceFactory(true) passes it on as the transfer listener.
     */
    public BandwidthTracker cache;
    public PlayerListener playerListener;
    public CountDownTimer hideTimer;
    /**
     * Configured timeout in milliseconds, AppConfig.timeoutMinutes times 60000; for example 5
     * minutes gives 300000.
     */
    public long timeoutMillis;
    public MediaSessionHelper mediaSession;
    /**
     * Read in playCurrentChannel to decide whether the short EPG is fetched; only values 0 and 1
     * allow the request.
     */
    public int retryCount = 0;
    //views
    public ImageView overlayIcon, favoriteButton, statusIcon, prevChannelButton, nextChannelButton;
    // The same views under the names the player listener uses.
    public ImageView statusIconView, errorView, previousButton, nextButton;
    public ProgressBar loadingProgress;
    public RelativeLayout epgLayout;
    public TextView channelNameView;
    public TextView clockView;
    public TextView titleView;
    public BatteryReceiver batteryReceiver;
    public LinearLayout menuLayout;
    public RequestHelper epgApi;
    public AudioManager audioManager;
    //helper
    public ChannelDialog dialogHelper;

    /**
     * Resumes or pauses the shared player from the lifecycle callbacks. Pausing only acts when
     * playWhenReady is currently true, and a null player makes both branches no-ops. Any exception
     * is printed and swallowed so a lifecycle callback never fails because of the player.
     */
    public static void setPlaybackActive(boolean active) {
        try {
            if (player != null) {
                if (active) {
                    player.setPlayWhenReady(true);
                    player.getPlaybackState();
                } else if (player.getPlayWhenReady()) {
                    player.setPlayWhenReady(false);
                    player.getPlaybackState();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds an HTTP data source factory with redirect following across protocols and POST kept on
     * 302. The bandwidth tracker is attached only when cacheSegments is true. The configured user
     * agent is used unless it is empty, in which case Util.getUserAgent builds one from the
     * activity. Each call also installs a fresh cookie manager as the process-wide default
     * CookieHandler, so whichever call ran last decides which cookie store later connections use.
     */
    public final DataSourceFactory createDataSourceFactory(boolean cacheSegments) {
        BandwidthTracker cacheToUse = cacheSegments ? cache : null;
        CookieManager customCookieManager = new CookieManager();
        customCookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        CookieHandler.setDefault(customCookieManager);
        PlayerConfig config = new PlayerConfig();
        config.userAgent = settings.getUserAgent().isEmpty() ? Util.getUserAgent(this, "ExoPlayerDemo") : settings.getUserAgent();
        config.transferListener = cacheToUse;
        config.allowCrossProtocolRedirects = true;
        config.keepPostFor302Redirects = true;
        return new DataSourceFactory(this, cacheToUse, config);
    }

    /**
     * Moves to the next channel, wrapping from the last index back to 0; with 5 channels, index 4
     * becomes 0. An empty list does nothing, and without network only a toast is shown and the
     * index is left unchanged.
     */
    public final void nextChannel() {
        ArrayList<Movie> channels = AppConfig.liveChannels;
        if (channels.isEmpty())
            return;
        if (AppUtils.isNetworkAvailable(this)) {
            if (AppConfig.currentIndex < channels.size() - 1) {
                AppConfig.currentIndex++;
            } else {
                AppConfig.currentIndex = 0;
            }
            playCurrentChannel();
        } else {
            ToastUtils.show(this, getString(R.string.no_network_available), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Mirror of nextChannel. Index 0 wraps to the last entry, so with 5 channels 0 becomes 4. The
     * same empty-list and no-network guards keep the index unchanged.
     */
    public final void previousChannel() {
        ArrayList<Movie> channels = AppConfig.liveChannels;
        if (channels.isEmpty())
            return;
        if (AppUtils.isNetworkAvailable(this)) {
            if (AppConfig.currentIndex > 0) {
                AppConfig.currentIndex--;
            } else {
                AppConfig.currentIndex = channels.size() - 1;
            }
            playCurrentChannel();
        } else {
            ToastUtils.show(this, getString(R.string.no_network_available), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Starts playback of AppConfig.liveChannels at AppConfig.currentIndex, which must be a valid
     * index into a non-empty list. It needs network, and either a logged-in session or the
     * "playlist" app type, otherwise it returns without touching the player. It updates the
     * channel UI, builds the stream URL, picks a media source by content type, recreates the
     * loudness enhancer, and then prepares and starts the player.
     */
    public final void playCurrentChannel() {
        if (!AppUtils.isNetworkAvailable(this)) {
            ToastUtils.show(this, getString(R.string.no_network_available), Toast.LENGTH_SHORT);
            return;
        }
        ArrayList<Movie> channels = AppConfig.liveChannels;
        String workerUrl;
        if (channels.isEmpty() || !(settings.isLoggedIn() || settings.getAppType().equals("playlist"))) {
            return;
        }
        findViewById(R.id.loading_progress_container).setOnClickListener(new LivePlayerClickListener(this, 0));
        // The logo/status icon replaces the channel arrows after an error. Starting a channel
        // swaps them back so the user can navigate again.
        if (statusIcon.getVisibility() == View.VISIBLE) {
            statusIcon.setVisibility(View.GONE);
            prevChannelButton.setVisibility(View.VISIBLE);
            nextChannelButton.setVisibility(View.VISIBLE);
        }
        channelNameView.setText(channels.get(AppConfig.currentIndex).name);
        // favorite
        if (settings.getAppType().equals("one_ui") || settings.getAppType().equals("stream")) {
            // isSaved may return null, so Boolean.TRUE.equals treats null the same as not saved.
            Boolean isFavourite = recentStore.isSaved("fav_live", channels.get(AppConfig.currentIndex).streamId);
            int iconFavouriteId = Boolean.TRUE.equals(isFavourite) ? R.drawable.heart : R.drawable.heart_outline;
            favoriteButton.setImageResource(iconFavouriteId);
        }
        if (settings.getAppType().equals("playlist")) {
            // In playlist mode the stored streamId is itself the full stream address, and there is
            // no EPG panel.
            workerUrl = channels.get(AppConfig.currentIndex).streamId;
            epgLayout.setVisibility(View.GONE);
        } else {
            SharedPreferences preferences = (SharedPreferences) settings.preferences;
            int liveFormat = preferences.getInt("live_format", 0);
            // A stored live_format of 1 selects ".ts"; any other value, including the default 0,
            // selects ".m3u8".
            String extension = (liveFormat == 1) ? ".ts" : ".m3u8";
            boolean isXui = Boolean.TRUE.equals(preferences.getBoolean("is_xui", true));
            // Both URL forms join server URL, username, password and streamId with slashes; the
            // non-XUI form adds a "live/" segment after the server URL. With username u, password
            // p, id 42 and format 0, the XUI form ends in "u/p/42.m3u8".
            if (isXui) {
                workerUrl = settings.getServerUrl() + settings.getUsername() + "/" + settings.getPassword() + "/" +
                        channels.get(AppConfig.currentIndex).streamId + extension;
            } else {
                workerUrl = settings.getServerUrl() + "live/" + settings.getUsername() + "/" + settings.getPassword() + "/" +
                        channels.get(AppConfig.currentIndex).streamId + extension;
            }
            // The short EPG is requested only before the first retry, and only while the network is up.
            if ((retryCount == 0 || retryCount == 1) && AppUtils.isNetworkAvailable(this)) {
                // Fetches the short EPG for the current stream in the background; the result goes
                // to MultiCallback.
                MultiCallback callback = new MultiCallback(26, this);
                MovieRequest request = RequestHelper.forActionWithId("get_short_epg", "stream_id", channels.get(AppConfig.currentIndex).streamId, settings.getUsername(), settings.getPassword());
                new RemoteFetchTask(this, callback, request).execute();
            }
        }
        Uri uri = Uri.parse(workerUrl);
        // The media3 content-type inference drives the switch below: 0 is DASH, 1 is
        // SmoothStreaming, 2 is HLS, 3 is RTSP and 4 is other. It works from the URI, so the ".ts"
        // or ".m3u8" suffix chosen above decides between HLS and progressive.
        int type = Util.inferContentType(uri);
        MediaItemBuilder builder = new MediaItemBuilder();
        // A license URI without a DRM scheme is rejected before any media item is built. Without a
        // scheme no DrmConfiguration is attached.
        Assertions.checkState(builder.licenseUri == null || builder.scheme != null);
        DrmConfiguration drmConfiguration =
                builder.scheme != null
                        ? new DrmConfiguration(builder)
                        : null;
        MediaItem mediaItem = MediaItemSource.create(
                "",
                new ExtractorsFactoryAdapter(new DataSpecBuilder()),
                new MediaItemWrapper(
                        uri,
                        null,
                        drmConfiguration,
                        null,
                        Collections.emptyList(),
                        null,
                        TrackDefaults.EMPTY,
                        -9223372036854775807L),
                new ExtractorsBuilder(new DataSourceProvider()),
                MediaItemDefaults.EMPTY,
                MediaItemMetadata.EMPTY);
        MediaSource mediaSource;
        switch (type) {
            case 0:
                // DASH and SmoothStreaming fetch media chunks through the shared tracked factory
                // and manifests through a separate untracked factory from
                // createDataSourceFactory(false).
                DashMediaSource.Factory mediaSourceFactory =
                        new DashMediaSource.Factory(
                                new DefaultDashChunkSource.Factory(dataSourceFactory),
                                createDataSourceFactory(false));
                mediaSource = mediaSourceFactory.createMediaSource(mediaItem);
                break;
            case 1:
                SsMediaSource.Factory mediaSourceFactory2 =
                        new SsMediaSource.Factory(
                                new DefaultSsChunkSource.Factory(dataSourceFactory),
                                createDataSourceFactory(false));
                mediaSource = mediaSourceFactory2.createMediaSource(mediaItem);
                break;
            case 2:
                HlsMediaSource.Factory mediaSourceFactory3 = new HlsMediaSource.Factory(dataSourceFactory);
                mediaSource = mediaSourceFactory3.createMediaSource(mediaItem);
                break;
            case 3:
                // RTSP uses its own transport and does not go through dataSourceFactory.
                RtspMediaSource.Factory mediaSourceFactory4 = new RtspMediaSource.Factory();
                mediaSource = mediaSourceFactory4.createMediaSource(mediaItem);
                break;
            case 4: {
                ExtractorSupplier extractorSupplier = new ExtractorSupplier(22, new ExtractorConfig());
                DataSourceFactory drmProvider = new DataSourceFactory();
                RetryPolicy retryPolicy = new RetryPolicy(13);
                DrmSessionAccessor drmSessionManager = drmProvider.getDrmManager(mediaItem);
                // Progressive source for content type 4. It reads through the shared factory, and
                // its DRM accessor comes from a freshly created DataSourceFactory.
                mediaSource = new ProgressiveSource(mediaItem, dataSourceFactory, extractorSupplier, drmSessionManager, retryPolicy, 1048576);
                break;
            }
            default: {
                ExtractorSupplier extractorSupplier = new ExtractorSupplier(22, new ExtractorConfig());
                Object lock = new Object();
                RetryPolicy retryPolicy = new RetryPolicy(13);
                // Any other content type also ends up as a progressive source. DRM sessions are
                // only set up when the item carries a DRM configuration and the API level is at
                // least 18; otherwise the unsupported accessor is used.
                MediaItem.DrmConfiguration itemDrm = mediaItem.localConfiguration.drmConfiguration;
                DrmSessionAccessor drmSessionManager;
                if (itemDrm != null && Util.SDK_INT >= 18) {
                    synchronized (lock) {
                        DrmManager drmManager;
                        if (!itemDrm.equals(null)) {
                            drmManager = DataSourceFactory.createDrmManager(itemDrm);
                        } else {
                            drmManager = null;
                        }
                        drmSessionManager = drmManager;
                    }
                } else {
                    drmSessionManager = DrmSessionAccessor.UNSUPPORTED;
                }
                mediaSource = new ProgressiveSource(mediaItem, dataSourceFactory, extractorSupplier, drmSessionManager, retryPolicy, 1048576);
                break;
            }
        }
        // Replaces whatever was playing. prepare below must come after this so the new source is
        // loaded.
        player.setMediaSource(mediaSource);
        // loudness
        try {
            // The old enhancer is released before a new one is built on the player's current audio
            // session id. A failure only prints the stack trace, which leaves the static field
            // pointing at the released instance or at null.
            if (loudnessEnhancer != null) {
                loudnessEnhancer.release();
            }
            int sessionId = player.getAudioSessionId();
            loudnessEnhancer = new LoudnessEnhancer(sessionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Announces the player's audio session to system audio-effect controls before playback
        // starts. onDestroy sends the matching close.
        sendAudioEffectSession(true);
        player.prepare();
        player.setPlayWhenReady(true);
        overlayIcon.setImageResource(R.drawable.ic_play_arrow);
        overlayIcon.setVisibility(View.VISIBLE);
        String favourite = settings.getAppType();
        Movie fullMovie;
        if (favourite.equals("one_ui") || favourite.equals("stream")) {
            try {
                fullMovie = channels.get(AppConfig.currentIndex);
                // Keeps the played channel in the recent list, capped by the "live_limit"
                // preference (default 20). A failure here does not stop playback.
                recentStore.saveWithLimit("recent_live", fullMovie, ((SharedPreferences) settings.preferences).getInt("live_limit", 20));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Broadcasts an open or close audio-effect control session for the player's audio session id,
     * using this package's name. The content type is added only on open. It reads
     * player.getAudioSessionId, so the player must still be non-null. A SecurityException from the
     * broadcast is printed and ignored.
     */
    public final void sendAudioEffectSession(boolean start) {
        Intent sessionIntent = new Intent(start ? AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION : AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION);
        sessionIntent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, player.getAudioSessionId());
        sessionIntent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());
        if (start)
            sessionIntent.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MOVIE);
        try {
            sendBroadcast(sessionIntent);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public final void setLoadingVisible(boolean visible) {
        loadingProgress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Three listener instances share one class and differ only by the integer passed in;
     * menuListener is attached to the left EPG panel in onCreate.
     */
    public final LiveAspectRatioClickListener menuListener = new LiveAspectRatioClickListener(this, 0);
    public final LiveAspectRatioClickListener channelListener = new LiveAspectRatioClickListener(this, 1);
    public final LiveAspectRatioClickListener volumeListener = new LiveAspectRatioClickListener(this, 2);

    @Override
    public final int setContentViewID() {
        return R.layout.activity_player_live;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The live player is locked to landscape before any views are set up.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupWindow(this);
        AppUtils.setupSystemBars(this);
        AppUtils.setupScreen(this);
        AppUtils.setupActivity(this);
        PlayerLiveActivity.isTvDevice = AppUtils.isTvDevice(this);
        // Converts the configured minutes to milliseconds, for example 2 minutes to 120000.
        timeoutMillis = AppConfig.timeoutMinutes * 60000L;
        epgApi = new RequestHelper(this, 4);
        // Must exist before createDataSourceFactory and playCurrentChannel run, because both read
        // account, user-agent and app-type settings from it.
        settings = new ApiClient(this);
        recentStore = new AppDatabase(this);
        dialogHelper = new ChannelDialog(this, new LiveOrientationListener(this));
        channelNameView = findViewById(R.id.tv_channel_name);
        loadingProgress = findViewById(R.id.loading_progress);
        statusIcon = findViewById(R.id.app_logo);
        overlayIcon = findViewById(R.id.play_pause_overlay);
        favoriteButton = findViewById(R.id.toggle_favourite);
        epgLayout = findViewById(R.id.epg_layout);
        titleView = findViewById(R.id.tv_epg_title);
        clockView = findViewById(R.id.tv_current_time);
        prevChannelButton = findViewById(R.id.prev_channel);
        nextChannelButton = findViewById(R.id.next_channel);
        // Aliases share the same view objects, so visibility changes through either name affect
        // the same widget.
        statusIconView = overlayIcon;
        errorView = statusIcon;
        previousButton = prevChannelButton;
        nextButton = nextChannelButton;
        ClickHandler thisCopy = new ClickHandler(this);
        cache = thisCopy.build();
        // The tracked factory is created after cache is built, which attaches the bandwidth
        // tracker to every segment load.
        dataSourceFactory = createDataSourceFactory(true);
        // createDataSourceFactory just installed its own cookie manager as the default. The static
        // one is put back so later connections share it.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
        ExtractorConfig extractorConfig = AppUtils.createExtractorConfig();
        DefaultRenderersFactory renderersFactory = AppUtils.createRenderersFactory(this);
        //subtitle
        CaptionManagerBuilder captionBuilder = new CaptionManagerBuilder(this);
        CaptioningManager captioningManager = (CaptioningManager) getSystemService(Context.CAPTIONING_SERVICE);
        boolean captionEnabled = captioningManager.isEnabled();
        // When system captions are off, the caption settings get textSelectionFlags set to 1. A
        // non-null system caption locale is then set as the preferred language using its
        // three-letter ISO code.
        if (!captionEnabled) {
            CaptionSettings captions = captionBuilder.editSettings();
            captions.textSelectionFlags = 1;
            captionBuilder.setSettings(new CaptionSettingsApplier(captions));
        }
        Locale locale = captioningManager.getLocale();
        if (locale != null) {
            CaptionSettings captions = captionBuilder.editSettings();
            captions.setPreferredLanguage(locale.getISO3Language());
            captionBuilder.setSettings(new CaptionSettingsApplier(captions));
        }
        final ListenerProxy proxy = new ListenerProxy(this, extractorConfig);
        this.audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        PlayerBuilder playerBuilder = new PlayerBuilder(this, new ListenerAdapter(3, renderersFactory),
                new ErrorListener(this, 0));
        // Each setter is guarded by a not-built check, and buildCalled is set just before the
        // player is created so the builder cannot be configured or used again.
        Assertions.checkState(!playerBuilder.buildCalled);
        playerBuilder.trackSelectorSupplier = new ListenerAdapter(1, captionBuilder);
        Assertions.checkState(!playerBuilder.buildCalled);
        playerBuilder.mediaSourceFactorySupplier = new ListenerAdapter(2, proxy);
        Assertions.checkState(!playerBuilder.buildCalled);
        playerBuilder.buildCalled = true;
        player = new StreamPlayer(playerBuilder);
        // Sets the player's audio attributes; the true flag lets the player handle audio focus.
        AudioConfig attributes = new AudioConfig(3, 0, 1, 1, 0);
        player.setAudioAttributes(attributes, true);
        // Phones and tablets pause when headphones are unplugged; TV devices keep playing.
        player.setHandleAudioBecomingNoisy(!isTvDevice);

        // Media Session
        if (this.mediaSession != null) {
            this.mediaSession.release();
        }

        try {
            StreamPlayer sessionPlayer = player;
            MeasurementEvent listeners = new MeasurementEvent(29);
            Bundle sessionExtras = Bundle.EMPTY;
            SessionDefaults sessionDefaults = SessionConfig.DEFAULT;
            TrackDefaults shuffleOrder = TrackDefaults.EMPTY;
            CachedLoader imageLoader = new CachedLoader(new ContextLoader(this));
            this.mediaSession = new MediaSessionHelper(this, sessionPlayer, shuffleOrder, listeners, sessionExtras, sessionExtras, imageLoader);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        //player view
        playerView = findViewById(R.id.customPlayerView);
        playerView.setPlayer(player);
        playerView.setUseController(true);
        playerView.requestFocus();
        playerView.setControllerHideOnTouch(false);
        playerView.setControllerAutoShow(true);
        playerView.setBrightnessControl(new BrightnessControl(this));
        playerView.setControllerVisibilityListener(new LiveOrientationListener(this));

        //set subtitle size
        try {
            final CaptioningManager cmgr = (CaptioningManager) getSystemService(Context.CAPTIONING_SERVICE);
            SubtitleView subtitleView = playerView.getSubtitleView();
            boolean isTablet = AppUtils.isTablet(this);
            float fontScale = AppUtils.getSubtitleScale(captioningManager.getFontScale(), isTvDevice || isTablet);
            if (subtitleView != null) {
                CaptioningManager.CaptionStyle userStyle = cmgr.getUserStyle();
                CaptionStyleCompat defaultStyle = CaptionStyleCompat.createFromCaptionStyle(userStyle);
                CaptionStyleCompat style = new CaptionStyleCompat(
                        userStyle.hasForegroundColor() ? defaultStyle.foregroundColor : Color.WHITE,
                        userStyle.hasBackgroundColor() ? defaultStyle.backgroundColor : Color.TRANSPARENT,
                        userStyle.hasWindowColor() ? defaultStyle.windowColor : Color.TRANSPARENT,
                        userStyle.hasEdgeType() ? defaultStyle.edgeType : 1,
                        userStyle.hasEdgeColor() ? defaultStyle.edgeColor : Color.BLACK,
                        Typeface.create(defaultStyle.typeface == null ? Typeface.DEFAULT : defaultStyle.typeface, Typeface.NORMAL));
                subtitleView.setStyle(style);
                subtitleView.setApplyEmbeddedStyles(false);
                subtitleView.setBottomPaddingFraction(0.05333333F);
                subtitleView.setFractionalTextSize(AppUtils.getSubtitleTextSize(this, fontScale));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Runs after the player, view and data source exist, because it sets a media source and
        // reads the audio session id. The player listener is added just after this first start.
        playCurrentChannel();
        this.playerListener = new PlayerListener(this, 2);
        player.addListener(this.playerListener);
        statusIcon.setOnClickListener(new LivePlayerClickListener(this, 2));
        menuLayout = findViewById(R.id.epg_layout_left);
        menuLayout.setOnClickListener(menuListener);

        overlayIcon.setOnClickListener(new LivePlayerClickListener(this, 3));
        if (isTvDevice) {
            overlayIcon.requestFocus();
        }
        favoriteButton.setOnClickListener(new LivePlayerClickListener(this, 4));
        findViewById(R.id.exo_rew).setOnClickListener(new LivePlayerClickListener(this, 5));
        String favourite = settings.getAppType();
        if (favourite.equals("playlist")) {
            favoriteButton.setVisibility(View.INVISIBLE);
        }
        findViewById(R.id.exo_ffwd).setOnClickListener(new LivePlayerClickListener(this, 6));
        prevChannelButton.setOnClickListener(new LivePlayerClickListener(this, 7));
        nextChannelButton.setOnClickListener(new LivePlayerClickListener(this, 8));
        ImageView batteryLevelText = findViewById(R.id.battery_level_text);
        // The battery indicator is live only on non-TV devices; the receiver registered here is
        // unregistered in onDestroy.
        if (!isTvDevice) {
            this.batteryReceiver = new BatteryReceiver(batteryLevelText, 2);
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            registerReceiver(this.batteryReceiver, intentFilter);
        } else {
            batteryLevelText.setVisibility(View.INVISIBLE);
        }
        findViewById(R.id.exo_play_pause).setOnClickListener(new LivePlayerClickListener(this, 1));
        // TV remotes toggle playback through onKeyDown, so the on-screen play/pause button is
        // hidden there.
        if (PlayerLiveActivity.isTvDevice) {
            findViewById(R.id.exo_play_pause).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        try {
            if (batteryReceiver != null) {
                unregisterReceiver(batteryReceiver);
            }
            if (player != null) {
                sendAudioEffectSession(false);
                if (this.mediaSession != null) {
                    this.mediaSession.release();
                }
                player.removeListener(playerListener);
                player.stop();
                player.release();
                player = null;
            }
            if (loudnessEnhancer != null) {
                loudnessEnhancer.release();
                loudnessEnhancer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        // If the channel dialog is showing, back only dismisses it; otherwise the normal back
        // handling finishes the activity.
        Dialog dialog = (Dialog) dialogHelper.dialog;
        if (dialog != null && dialog.isShowing()) {
            ChannelDialog helper = this.dialogHelper;
            Dialog dialog2 = (Dialog) helper.dialog;
            if (dialog2 != null && dialog2.isShowing()) {
                ((Dialog) helper.dialog).dismiss();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_UNKNOWN:
                break;
            // On TV, back while playing with pauseOnBack set only hides the controller. Otherwise
            // finish() is called and the event still reaches the superclass. On other devices back
            // goes straight to the superclass.
            case KeyEvent.KEYCODE_BACK:
                if (AppUtils.isTvDevice(this)) {
                    if (pauseOnBack && player != null && player.isPlaying()) {
                        this.playerView.hideController();
                        return true;
                    }
                    finish();
                }
                break;
            case KeyEvent.KEYCODE_SPACE:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_BUTTON_A:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
            case KeyEvent.KEYCODE_BUTTON_START:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Select-style keys toggle play/pause unless the controller is locked. When locked
                // they fall through to the superclass without being consumed.
                if (player != null && !controllerLocked) {
                    if (player.isPlaying()) {
                        player.setPlayWhenReady(false);
                    } else {
                        player.setPlayWhenReady(true);
                    }
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                nextChannel();
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                previousChannel();
                break;
            // PAUSE always pauses and PLAY always plays, while BUTTON_SELECT toggles. All three
            // are consumed when a player exists.
            case KeyEvent.KEYCODE_BUTTON_SELECT:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                if (player == null) {
                    break;
                }
                if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                    player.setPlayWhenReady(false);
                } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
                    player.setPlayWhenReady(true);
                } else if (player.isPlaying()) {
                    player.setPlayWhenReady(false);
                } else {
                    player.setPlayWhenReady(true);
                }
                return true;
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                if (player == null) {
                    break;
                }
                if (player.isPlaying()) {
                    player.setPlayWhenReady(false);
                } else {
                    player.setPlayWhenReady(true);
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP: {
                // deltaSign is 1 for volume up and 0 for volume down.
                int deltaSign = 0;
                if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                    deltaSign = 1;
                }

                // Only the first press, not an auto-repeat from a held key, can raise the boost.
                // Without an enhancer it is treated as a repeat so the boost never rises.
                boolean isDown = event.getRepeatCount() == 0;
                playerView.removeCallbacks(playerView.volumeHideRunnable);
                int volume = AppUtils.getVolume(this, false, this.audioManager);
                int maxVolume = AppUtils.getVolume(this, true, this.audioManager);
                boolean hasVolume = volume != 0;
                // Dropping below maximum system volume resets the boost, so it only builds up from
                // the top of the system range.
                if (volume != maxVolume) {
                    volumeBoostLevel = 0;
                }
                LoudnessEnhancer loudnessEnhancer2 = loudnessEnhancer;
                if (loudnessEnhancer2 == null) {
                    isDown = false;
                }
                // at maximum system volume the loudness enhancer adds extra gain
                if (volume == maxVolume && (volumeBoostLevel != 0 || deltaSign != 0)) {
                    if (isDown && deltaSign != 0 && volumeBoostLevel < 10) {
                        volumeBoostLevel += 1;
                    } else if (deltaSign == 0 && volumeBoostLevel > 0) {
                        volumeBoostLevel -= 1;
                    }
                    if (loudnessEnhancer2 != null) {
                        try {
                            loudnessEnhancer2.setTargetGain(volumeBoostLevel * 200);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    playerView.setCustomErrorMessage(" " + (maxVolume + volumeBoostLevel));
                } else {
                    if (loudnessEnhancer2 != null) {
                        try {
                            loudnessEnhancer2.setEnabled(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Adjusts the music stream (stream 3) up for deltaSign 1 and down otherwise,
                    // then re-reads the volume to see whether it changed.
                    audioManager.adjustStreamVolume(3, deltaSign != 0 ? 1 : -1, 8);
                    int newVolume = AppUtils.getVolume(this, false, this.audioManager);
                    // Counts consecutive up presses that left the volume unchanged. After five
                    // such presses, on a device without fixed volume, a raise with different flags
                    // is sent instead of updating the label.
                    if (deltaSign != 0 && volume == newVolume) {
                        playerView.volumeStuckCount++;
                    } else {
                        playerView.volumeStuckCount = 0;
                    }
                    if (playerView.volumeStuckCount <= 4 || AppUtils.isVolumeFixed(this.audioManager)) {
                        hasVolume = newVolume != 0;
                        playerView.setCustomErrorMessage(hasVolume ? newVolume + " " : "");
                    } else {
                        this.audioManager.adjustStreamVolume(3, AudioManager.ADJUST_RAISE, 9);
                    }
                }
                // The icon reflects muted or not, the enhancer is enabled only while boost is
                // positive, and the highlight marks boosted output.
                playerView.setIconVolume(hasVolume);
                LoudnessEnhancer loudnessEnhancer3 = loudnessEnhancer;
                if (loudnessEnhancer3 != null) {
                    try {
                        loudnessEnhancer3.setEnabled(volumeBoostLevel > 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                playerView.setHighlight(volumeBoostLevel > 0);
                // Callbacks were removed at the start of this branch, so the volume overlay stays
                // up while keys are pressed and hides 800 ms after the last one.
                this.playerView.postDelayed(playerView.volumeHideRunnable, 800L);
                return true;
            }
            default:
                if (!controllerLocked) {
                    this.playerView.showController();
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            this.playerView.postDelayed(playerView.volumeHideRunnable, 800L);
            handled = true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            this.playerView.postDelayed(playerView.volumeHideRunnable, 800L);
            handled = true;
        }
        return handled || super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Playback pauses whenever the activity leaves the foreground, and onStop repeats this in
        // case pausing was skipped or failed.
        setPlaybackActive(false);
    }

    @Override
    public final void onStop() {
        super.onStop();
        setPlaybackActive(false);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // onRestart and onResume both resume the static player; resuming twice only sets
        // playWhenReady to true again.
        setPlaybackActive(true);
    }

    @Override
    public final void onResume() {
        super.onResume();
        setPlaybackActive(true);
    }
}
