/*
 * Plays one stream URL, taken from the Intent extras "channel_title" and "channel_url", in a
 * full-screen landscape player. onCreate builds the Player, track preferences, media session and
 * player view, and styles subtitles from the system captioning settings. It then calls
 * startPlayback, which infers the stream type from the URL and attaches a matching MediaSource
 * before preparing and playing. The Player, loudness enhancer and boost level are static, so
 * setPlaybackState and seekBy act on whichever player the latest instance built, and onDestroy
 * releases and nulls them. onKeyDown maps remote, keyboard and media keys to play, pause, seek and
 * a volume scheme that adds loudness-enhancer gain beyond the stream volume.
 */
package tv.player.activity.player;

import handlers.ClickAction;
import handlers.ClickHandler;

import timeline.MediaInfo;
import timeline.Timeline;
import timeline.TimelineUtils;

import dispatch.BatteryReceiver;
import app.dispatch.PlayerActionListener;
import app.dispatch.PlayerListener;
import app.dispatch.ResizeModeListener;

import source.AnalyticsCollector;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.dash.DefaultDashChunkSource;
import androidx.media3.exoplayer.smoothstreaming.DefaultSsChunkSource;
import androidx.media3.exoplayer.source.MediaSource;
import source.MovieUiController;
import source.Provider;

import tracks.TrackPrefs;
import tracks.TrackPrefsEditor;
import tracks.TrackUpdate;

import cache.CacheSink;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.audiofx.LoudnessEnhancer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.accessibility.CaptioningManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.rtsp.RtspMediaSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.ui.DefaultTrackNameProvider;
import androidx.media3.ui.SubtitleView;

import java.lang.reflect.Field;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import manifest.ProviderHolder;

import mediaitem.Defaults;
import mediaitem.DrmBuilder;
import mediaitem.DrmConfig;
import mediaitem.ExtractorBuilder;
import mediaitem.ExtractorFactory;
import mediaitem.MediaDescriptor;
import mediaitem.MediaItemSpec;
import mediaitem.MediaMetadata;
import mediaitem.PlaybackParameters;
import mediaitem.PolicyWrapper;
import mediaitem.RetryPolicy;

import factory.MediaFactory;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

import datasource.CipherDataSourceFactory;
import datasource.HttpFactory;

import playback.ClockProvider;
import playback.Player;
import playback.PlayerBuilder;

import androidx.media3.ui.CaptionStyleCompat;
import androidx.media3.ui.PlayerControlView;
import tv.player.R;
import tv.player.util.AppCompatActivity;
import tv.player.util.AppUtils;
import tv.player.util.player.CustomPlayerView;

import loader.Loader;
import loader.ResourceFactory;

import session.MediaSessionHelper;

import measurement.EventTracker;

import config.AppConfig;

import parser.ParserPool;

import counter.Counter;

import brightness.BrightnessControl;

import dialog.DialogHelper;

import request.RequestHelper;

public class PlayerSingleURLActivity extends AppCompatActivity {

    /**
     * Shared by all instances and limited by the static initializer to cookies from the server
     * that set them; onCreate reinstalls it as the JVM-wide default handler after
     * createMediaFactory has replaced it.
     */
    public static final CookieManager cookieManager = new CookieManager();
    /**
     * Static so the static helpers and any later instance reach the same player; it is null until
     * onCreate builds it and null again after onDestroy, and both setPlaybackState and seekBy
     * check for that.
     */
    public static Player player;
    /**
     * Bound to the audio session of the current player; startPlayback releases any earlier one
     * before creating a new one, and onDestroy releases and clears it.
     */
    public static LoudnessEnhancer loudnessEnhancer;
    /**
     * Boost steps above the stream volume, kept between 0 and 10 by onKeyDown; each step adds 200
     * millibels of target gain, so level 10 gives 2000 (20 dB).
     */
    public static int volumeLevel;
    /**
     * When true and the player is playing, Back on a TV device only hides the controller instead
     * of finishing.
     */
    public static boolean stopOnBack = false;
    public static boolean isTv = false;
    /**
     * While true, the confirm, seek and D-pad keys and the default toggle-controls case fall
     * through to the superclass; volume keys and the media play and pause keys still act.
     */
    public static boolean keysLocked = false;
    public TextView titleView;
    public CustomPlayerView playerView;
    public CacheSink cache;
    public RequestHelper requestHelper;
    public String channelTitle = "";
    public String channelUrl = "";
    public MediaFactory mediaFactory;
    public MediaSessionHelper sessionHelper;
    public CountDownTimer countDownTimer;
    public int retryCount = 0;
    public ImageView backButton;
    public BatteryReceiver batteryReceiver;
    public ProgressBar progressBar;
    public long timeoutMillis;
    public PlayerListener playerListener;
    public AudioManager audioManager;
    /**
     * The integer given to each ResizeModeListener selects its behaviour; of the three, only the
     * mode-0 listener is attached in this class, to the back button.
     */
    public final ResizeModeListener clickListener = new ResizeModeListener(this, 0);
    public final ResizeModeListener longClickListener = new ResizeModeListener(this, 1);
    public final ResizeModeListener dragListener = new ResizeModeListener(this, 2);
    // The resize listeners and button under the names ResizeModeListener uses.
    public final ResizeModeListener fullModeListener = longClickListener, zoomModeListener = dragListener, fitModeListener = clickListener;
    /**
     * Assigned the same view as backButton in onCreate.
     */
    public ImageView resizeButton;

    static {
        // ACCEPT_ORIGINAL_SERVER rejects cookies whose domain does not match the host that sent
        // them.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden bar gives up its layout space; progressBar
     * must already be set by onCreate, or this throws NullPointerException.
     */
    public static void setProgressVisibility(PlayerSingleURLActivity activity, boolean isVisible) {
        if (isVisible) {
            activity.progressBar.setVisibility(View.VISIBLE);
        } else {
            activity.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Same effect as setProgressVisibility, which it calls directly.
     */
    public static void setProgressVisible(PlayerSingleURLActivity activity, boolean isVisible) {
        setProgressVisibility(activity, isVisible);
    }

    /**
     * Passing true always sets play-when-ready and refreshes; passing false acts only if the
     * player is set to play, so an already paused player gets no extra refresh. onResume and
     * onRestart pass true and onPause and onStop pass false, so a return from the background calls
     * it twice with true. Exceptions are only logged.
     */
    public static void setPlaybackState(boolean z) {
        try {
            Player player2 = player;
            if (player2 != null) {
                if (z) {
                    player2.setPlayWhenReady(true);
                    player.refresh();
                } else if (player2.getPlayWhenReady()) {
                    player.setPlayWhenReady(false);
                    player.refresh();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * j is a signed offset in milliseconds; the key handlers pass -10000 and 10000.
     */
    public static void seekBy(long j) {
        try {
            Player player2 = player;
            if (player2 != null) {
                // Raw target before clamping; it can be negative or past the end.
                long currentPosition = player2.getCurrentPosition() + j;
                // The target is clamped to [0, duration]: at 5 000 ms a -10 000 ms step lands on
                // 0, and at 58 000 ms of 60 000 a +10 000 ms step lands on 60 000. Nothing happens
                // once the static player is null; errors are only logged. An unknown duration
                // (C.TIME_UNSET, as on a live stream) bounds nothing.
                long duration = player2.getDuration();
                player.seekToPosition(5, Math.max(0L, duration != -9223372036854775807L ? Math.min(currentPosition, duration) : currentPosition));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the player's data-source factory: with z true it writes through the activity's
     * CacheSink, with z false it has no cache. Each call also creates a new CookieManager with the
     * original-server policy and installs it as the JVM default CookieHandler, replacing whatever
     * was there, including the static cookieManager.
     */
    public final MediaFactory createMediaFactory(boolean z) {
        CacheSink createCache = z ? this.cache : null;
        CookieManager cookieManager2 = new CookieManager();
        cookieManager2.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        CookieHandler.setDefault(cookieManager2);
        CipherDataSourceFactory okHttpDataSourceFactory = new CipherDataSourceFactory();
        // Util.getUserAgent combines the given name with the app's version and device details.
        okHttpDataSourceFactory.userAgent = Util.getUserAgent(this, "ExoPlayerDemo");
        // Null when z is false, which is how startPlayback gets an uncached factory for DASH and
        // SmoothStreaming manifests.
        okHttpDataSourceFactory.cache = createCache;
        okHttpDataSourceFactory.allowRedirects = true;
        okHttpDataSourceFactory.allowCompression = true;
        return new MediaFactory(this, createCache, okHttpDataSourceFactory);
    }

    /**
     * Sends the standard AudioEffect control-session intents so audio-effect apps can attach to
     * the player's audio session; opening adds a content type, closing only names the session and
     * package. It needs a non-null player to read the session id, which both callers ensure. A
     * SecurityException from sendBroadcast is logged and ignored.
     */
    public final void sendAudioEffectBroadcast(boolean open) {
        Intent effectIntent = new Intent(open ? "android.media.action.OPEN_AUDIO_EFFECT_CONTROL_SESSION" : "android.media.action.CLOSE_AUDIO_EFFECT_CONTROL_SESSION");
        effectIntent.putExtra("android.media.extra.AUDIO_SESSION", player.getAudioSessionId());
        effectIntent.putExtra("android.media.extra.PACKAGE_NAME", getPackageName());
        if (open) {
            effectIntent.putExtra("android.media.extra.CONTENT_TYPE", 1);
        }
        try {
            sendBroadcast(effectIntent);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * In this class it is called only from onCreate, after the player exists. With no network it
     * only shows a toast and leaves the player without a source. Otherwise it builds a media item
     * from channelUrl and picks a MediaSource by the inferred content type. It then sets that
     * source, swaps in a new LoudnessEnhancer for the player's audio session, opens the
     * audio-effect session, prepares and starts playback.
     */
    public final void startPlayback() {
        if (!AppUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.dddddd), Toast.LENGTH_SHORT).show();
            return;
        }
        titleView.setText(channelTitle);
        Uri uri = Uri.parse(channelUrl);
        // Util.inferContentType classifies by the URI's path or scheme: a path such as
        // /live/index.m3u8 gives 2 and takes the HLS branch, a path ending in .mpd gives 0 (DASH),
        // .ism gives 1 (SmoothStreaming), and an rtsp scheme gives 3.
        int inferContentType = Util.inferContentType(uri);
        ExtractorBuilder builder = new ExtractorBuilder();
        DrmBuilder drmBuilder = new DrmBuilder();
        List emptyList = Collections.emptyList();
        MediaInfo mediaInfo = MediaInfo.EMPTY;
        RetryPolicy retryPolicy = new RetryPolicy();
        MediaMetadata metadata = MediaMetadata.EMPTY;
        // Throws IllegalStateException out of startPlayback when a DRM UUID is set without a
        // license URI; a DrmConfig is attached below only when the license URI is present.
        Assertions.checkState(drmBuilder.uuid == null || drmBuilder.licenseUri != null);
        MediaItemSpec spec = new MediaItemSpec(uri, null,
                drmBuilder.licenseUri != null ? new DrmConfig(drmBuilder) : null,
                null, emptyList, null, mediaInfo, -9223372036854775807L);
        MediaDescriptor item = new MediaDescriptor("",
                new ExtractorFactory(builder),
                spec, new PolicyWrapper(retryPolicy),
                Defaults.DEFAULT, metadata);
        // Content types: 0 DASH, 1 SmoothStreaming, 2 HLS, 3 RTSP, anything else progressive.
        MediaSource source;
        // DASH segments load through the cached mediaFactory, while the manifest, given as the
        // second DashMediaSource.Factory argument, loads through a fresh uncached factory, so
        // manifests never pass through the CacheSink.
        if (inferContentType == 0) {
            MediaFactory factory = mediaFactory;
            DefaultDashChunkSource.Factory chunkSourceFactory = new DefaultDashChunkSource.Factory(factory);
            // Like every createMediaFactory call, this also replaces the default CookieHandler
            // with a new CookieManager.
            MediaFactory uncachedFactory = createMediaFactory(false);
            DashMediaSource.Factory dashMediaSource$Factory =
                    new DashMediaSource.Factory(chunkSourceFactory, uncachedFactory);
            source = dashMediaSource$Factory.createMediaSource(item.mediaItem);
        } else if (inferContentType == 1) {
            // SmoothStreaming uses the same split: chunks through the cached factory, the manifest
            // through a new uncached one.
            MediaFactory factory = mediaFactory;
            DefaultSsChunkSource.Factory chunkSourceFactory = new DefaultSsChunkSource.Factory(factory);
            MediaFactory nullLoader = createMediaFactory(false);
            SsMediaSource.Factory smoothStreamingMediaSource$Factory =
                    new SsMediaSource.Factory(chunkSourceFactory, nullLoader);
            source = smoothStreamingMediaSource$Factory.createMediaSource(item.mediaItem);
        } else if (inferContentType == 2) {
            MediaFactory factory = mediaFactory;
            // HLS uses the cached factory for both playlists and segments.
            HlsMediaSource.Factory hlsMediaSource$Factory = new HlsMediaSource.Factory(factory);
            source = hlsMediaSource$Factory.createMediaSource(item.mediaItem);
        } else if (inferContentType == 3) {
            // RTSP builds its own transport and does not use mediaFactory.
            source = new RtspMediaSource.Factory().createMediaSource(item.mediaItem);
        } else if (inferContentType == 4) {
            // Type 4 builds a MovieUiController with a resource from a new MediaFactory; any other
            // value takes the branch below, where the resource depends on DRM.
            MediaFactory factory = mediaFactory;
            ParserPool parserPool = new ParserPool();
            ClickAction clickAction = new ClickAction(22, parserPool);
            MediaFactory factory2 = new MediaFactory();
            Counter counter = new Counter(13);
            ResourceFactory resourceFactory = factory2.createResource(item);
            source = new MovieUiController(item, factory, clickAction,
                    resourceFactory, counter,
                    1048576);
        } else {
            MediaFactory factory = mediaFactory;
            ParserPool parserPool = new ParserPool();
            ClickAction clickAction = new ClickAction(22, parserPool);
            Object contentLock = new Object();
            Counter counter = new Counter(13);
            // getClass() here only forces a NullPointerException if spec is null, before drmConfig
            // is read.
            item.spec.getClass();
            DrmConfig drmConfig = item.spec.drmConfig;
            // Without a DrmConfig, or below API 18, the source gets ResourceFactory.NONE.
            ResourceFactory loader = ResourceFactory.NONE;
            if (drmConfig != null && Util.SDK_INT >= 18) {
                synchronized (contentLock) {
                    Loader factoryLoader;
                    if (!drmConfig.equals(null)) {
                        factoryLoader = MediaFactory.createLoader(drmConfig);
                    } else {
                        factoryLoader = null;
                    }
                    factoryLoader.getClass();
                    loader = factoryLoader;
                }
            }
            source = new MovieUiController(item, factory, clickAction,
                    loader, counter, 1048576);
        }
        player.setMediaSource(source);
        try {
            // The old enhancer is released before a new one is bound to the current audio session
            // id; if creation throws, the error is only logged.
            if (loudnessEnhancer != null) {
                loudnessEnhancer.release();
            }
            loudnessEnhancer = new LoudnessEnhancer(player.getAudioSessionId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sent after the enhancer is created and before prepare; like the enhancer, it reads the
        // session id from player.getAudioSessionId().
        sendAudioEffectBroadcast(true);
        player.prepare();
        player.setPlayWhenReady(true);
    }

    /**
     * The order of setup matters: the player must exist before startPlayback and before the player
     * view, session helper and key handlers use it. startPlayback then runs before the player
     * listener and the back, battery, ratio and orientation controls are wired.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.applyWindowFlags(this);
        AppUtils.hideSystemUi(this);
        AppUtils.keepScreenOn(this);
        AppUtils.applyLocale(this);
        // Cached in the static isTv, which later decides audio focus, caption size, the battery
        // indicator and the orientation button; onKeyDown asks AppUtils again instead.
        isTv = AppUtils.isTvDevice(this);
        // The cast applies to timeoutMinutes before the multiplications, so they run in long: 5
        // minutes gives 300000 ms, and 40000 minutes gives 2400000000 ms without int overflow.
        timeoutMillis = (long) AppConfig.timeoutMinutes * 60 * 1000;
        // getStringExtra returns null for an absent extra, replacing the empty-string defaults.
        channelTitle = getIntent().getStringExtra("channel_title");
        channelUrl = getIntent().getStringExtra("channel_url");
        requestHelper = new RequestHelper(this, 4);
        progressBar = findViewById(R.id.internal_play_progress);
        titleView = findViewById(R.id.player_channel_title);
        cache = new CacheSink(this);
        // This call replaced the default CookieHandler, so the next lines put the shared static
        // cookieManager back.
        mediaFactory = createMediaFactory(true);
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
        ParserPool parserPool = AppUtils.createParserPool();
        DefaultRenderersFactory renderersFactory = AppUtils.createRenderersFactory(this);
        TrackPrefs defaultTrackSelector = new TrackPrefs(this);
        CaptioningManager captioningManager = (CaptioningManager) getSystemService("captioning");
        // Each preference change starts a fresh editor from the current TrackPrefs and is applied
        // through its own TrackUpdate; with system captions off, roleFlags 1 is applied first.
        if (!captioningManager.isEnabled()) {
            TrackPrefsEditor buildUpon = defaultTrackSelector.edit();
            buildUpon.roleFlags = 1;
            defaultTrackSelector.apply(new TrackUpdate(buildUpon));
        }
        Locale locale = captioningManager.getLocale();
        if (locale != null) {
            TrackPrefsEditor buildUpon = defaultTrackSelector.edit();
            // getISO3Language yields a three-letter code, for example "eng" for English.
            buildUpon.setPreferredLanguage(locale.getISO3Language());
            defaultTrackSelector.apply(new TrackUpdate(buildUpon));
        }
        audioManager = (AudioManager) getSystemService("audio");
        Provider lazyTrackSelectorProvider = new Provider(3, renderersFactory);
        PlayerBuilder playerBuilder = new PlayerBuilder(this, lazyTrackSelectorProvider, new ClockProvider(this, 0));
        // Each builder setter is preceded by this check, and built is set to true just before the
        // Player is made, so any later checkState(!built) on this builder fails.
        Assertions.checkState(!playerBuilder.built);
        playerBuilder.trackSelectorProvider = new Provider(1, defaultTrackSelector);
        AnalyticsCollector analyticsCollector = new AnalyticsCollector(this, parserPool);
        Assertions.checkState(!playerBuilder.built);
        playerBuilder.analyticsProvider = new Provider(2, analyticsCollector);
        Assertions.checkState(!playerBuilder.built);
        playerBuilder.built = true;
        player = new Player(playerBuilder);
        PlaybackParameters audioAttributes = new PlaybackParameters(3, 0, 1, 1, 0);
        player.setPlaybackParameters(audioAttributes, true);
        // Pausing when audio becomes noisy is handled only on non-TV devices.
        player.setAudioFocusEnabled(!isTv);
        if (sessionHelper != null) {
            sessionHelper.release();
        }
        player.getClass();
        // If MediaSessionHelper throws IllegalStateException, the activity runs without a session
        // and sessionHelper stays null, which onDestroy tolerates.
        try {
            Timeline emptyTimeline = TimelineUtils.EMPTY;
            sessionHelper = new MediaSessionHelper(this, player,
                    MediaInfo.EMPTY, new EventTracker(29),
                    Bundle.EMPTY, Bundle.EMPTY,
                    new ProviderHolder(new HttpFactory(this)));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        new DialogHelper(this);
        // This preferences file supplies the VR and subtitle button switches, both shown when
        // their keys are missing.
        SharedPreferences uiPreferences = getSharedPreferences("streambox_sph", MODE_PRIVATE);
        uiPreferences.edit();
        playerView = findViewById(R.id.video_player_surface);
        playerView.setPlayer(player);
        playerView.setShowVrButton(uiPreferences.getBoolean("ui_player_vr", true));
        playerView.setShowSubtitleButton(uiPreferences.getBoolean("ui_player_subtitle", true));
        playerView.setShowFastForwardButton(true);
        playerView.setShowRewindButton(true);
        playerView.setShowNextButton(false);
        playerView.setShowPreviousButton(false);
        playerView.setShowShuffleButton(true);
        // Touches do not hide the controller, and it shows on its own when playback starts,
        // pauses, ends or fails.
        playerView.setControllerHideOnTouch(false);
        playerView.setControllerAutoShow(true);
        playerView.setBrightnessControl(new BrightnessControl(this));
        playerView.setControllerVisibilityListener(new ClickAction(19, this));
        try {
            // Replace the subtitle button's private field "L" through reflection.
            PlayerControlView buttonDraw = playerView.findViewById(R.id.exo_controller);
            DefaultTrackNameProvider captionButtonLabel = new DefaultTrackNameProvider(getResources());
            // Looks up the control view's private field "trackNameProvider" by name and replaces
            // it with a DefaultTrackNameProvider built from this app's resources; if the field is
            // missing or inaccessible, the error is logged and the existing provider stays.
            Field captionButtonLabelField = PlayerControlView.class.getDeclaredField("trackNameProvider");
            captionButtonLabelField.setAccessible(true);
            captionButtonLabelField.set(buttonDraw, captionButtonLabel);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            CaptioningManager captioningManager2 = (CaptioningManager) getSystemService(CAPTIONING_SERVICE);
            SubtitleView subtitleView = playerView.getSubtitleView();
            boolean largeText = AppUtils.prefersLargeText(this);
            // The size takes its font scale from the first CaptioningManager and passes a flag
            // that is true on TV or when large text is preferred.
            float captionFontSize = AppUtils.scaledFontSize(captioningManager.getFontScale(), isTv || largeText);
            if (subtitleView != null) {
                CaptioningManager.CaptionStyle userStyle = captioningManager2.getUserStyle();
                CaptionStyleCompat localCaptionStyle = CaptionStyleCompat.createFromCaptionStyle(userStyle);
                // Each style attribute the user has not set falls back to a fixed value:
                // foreground -1 (opaque white), background and window 0 (transparent), edge type 1
                // and edge color -16777216 (opaque black).
                int captionForegroundColor = userStyle.hasForegroundColor() ? localCaptionStyle.foregroundColor : -1;
                int captionBackgroundColor = userStyle.hasBackgroundColor() ? localCaptionStyle.backgroundColor : 0;
                int captionWindowColor = userStyle.hasWindowColor() ? localCaptionStyle.windowColor : 0;
                int captionEdgeType = userStyle.hasEdgeType() ? localCaptionStyle.edgeType : 1;
                int captionEdgeColor = userStyle.hasEdgeColor() ? localCaptionStyle.edgeColor : -16777216;
                Typeface localTypeface = localCaptionStyle.typeface;
                if (localTypeface == null) {
                    localTypeface = Typeface.DEFAULT;
                }
                // Style 0 is Typeface.NORMAL, so the family is kept in its regular style.
                Typeface captionTypeface = Typeface.create(localTypeface, 0);
                CaptionStyleCompat captionStyle =
                        new CaptionStyleCompat(captionForegroundColor, captionBackgroundColor, captionWindowColor,
                                captionEdgeType, captionEdgeColor, captionTypeface);
                subtitleView.setStyle(captionStyle);
                // With embedded styles off, styling carried in the stream cannot override the user
                // style; the bottom padding is about 5.3% of the view height.
                subtitleView.setApplyEmbeddedStyles(false);
                subtitleView.setBottomPaddingFraction(0.05333333f);
                subtitleView.setFractionalTextSize(AppUtils.computeTextSize(this, captionFontSize));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        startPlayback();
        playerListener = new PlayerListener(this, 5);
        player.addListener(playerListener);
        backButton = findViewById(R.id.player_back);
        backButton.setOnClickListener(clickListener);
        // resizeButton refers to the same view as backButton.
        resizeButton = backButton;
        ImageView batteryView = findViewById(R.id.player_battery);
        // The battery indicator is shown only off TV. On TV it stays INVISIBLE and keeps its
        // space, and no receiver is registered, which is why onDestroy checks batteryReceiver for
        // null.
        if (!isTv) {
            batteryReceiver = new BatteryReceiver(batteryView, 5);
            IntentFilter batteryFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
            registerReceiver(batteryReceiver, batteryFilter);
        } else {
            batteryView.setVisibility(View.INVISIBLE);
        }
        // PlayerActionListener mode 0 goes to the ratio button and mode 1 to the orientation
        // button, which is then removed from the layout on TV.
        findViewById(R.id.player_ratio).setOnClickListener(new PlayerActionListener(this, 0));
        findViewById(R.id.player_orient).setOnClickListener(new PlayerActionListener(this, 1));
        if (isTv) {
            findViewById(R.id.player_orient).setVisibility(View.GONE);
        }
    }

    /**
     * Teardown runs in one try block, so an exception in any step skips the steps after it. The
     * audio-effect close is sent while the player still exists, since it reads the session id. The
     * static player and enhancer are nulled so the static helpers and a later instance do not
     * reach released objects.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        try {
            if (batteryReceiver != null) {
                unregisterReceiver(batteryReceiver);
            }
            if (player != null) {
                sendAudioEffectBroadcast(false);
                if (sessionHelper != null) {
                    sessionHelper.release();
                }
                player.removeListener(playerListener);
                player.clearItems();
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
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_UNKNOWN:
                return super.onKeyDown(keyCode, event);
            case KeyEvent.KEYCODE_BACK:
                // On a TV device Back finishes the activity unless stopOnBack is set and the
                // player is playing, in which case only the controller hides; on other devices
                // Back goes straight to the superclass.
                if (AppUtils.isTvDevice(this)) {
                    if (stopOnBack && player != null && player.isPlaying()) {
                        playerView.hideController();
                        return true;
                    }
                    finish();
                }
                return super.onKeyDown(keyCode, event);
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                // Headset hook and play/pause toggle playback even while keysLocked is set; they
                // reach the superclass only when there is no player.
                if (player == null) {
                    return super.onKeyDown(keyCode, event);
                }
                if (player.isPlaying()) {
                    player.setPlayWhenReady(false);
                } else {
                    player.setPlayWhenReady(true);
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN: {
                boolean isIncrease = (keyCode == KeyEvent.KEYCODE_VOLUME_UP);
                // Only the first press of a held Volume Up raises the boost level, while a held
                // Volume Down lowers it on every repeat.
                boolean isFirstRepeat = (event.getRepeatCount() == 0);
                // Cancels a pending hide of the volume indicator; it is posted again 800 ms later
                // at the end of this case and on key-up.
                playerView.removeCallbacks(playerView.volumeHideTask);
                int volume = AppUtils.getStreamVolume(this, false, audioManager);
                int previousVolume = AppUtils.getStreamVolume(this, true, audioManager);
                int volumeVisible = (volume != 0) ? 1 : 0;
                // When the two readings differ, the boost level resets to 0, so the stream-volume
                // path below runs instead.
                if (volume != previousVolume) {
                    volumeLevel = 0;
                }
                boolean isLoudnessEnhancerAvailable = loudnessEnhancer != null;
                boolean isAtMaxHardwareVolume = (volume == previousVolume);
                // At the hardware maximum, further steps raise or lower the loudness enhancer gain instead.
                if (isAtMaxHardwareVolume && (volumeLevel != 0 || isIncrease)) {
                    // Example: with equal readings, volumeLevel 3 and a first Volume Up press, the
                    // level becomes 4 and the gain 800 mB. Volume Up raises the level only while
                    // an enhancer exists, and Volume Down at level 0 takes the else path because
                    // the outer condition fails.
                    if (isLoudnessEnhancerAvailable && isIncrease && isFirstRepeat && volumeLevel < 10) {
                        volumeLevel++;
                    } else if (!isIncrease && volumeLevel > 0) {
                        volumeLevel--;
                    }
                    if (loudnessEnhancer != null) {
                        try {
                            loudnessEnhancer.setTargetGain(volumeLevel * 200);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    StringBuilder messageBuilder = new StringBuilder(" ");
                    // Shows the second reading plus the boost level, so 15 and 4 display as " 19".
                    messageBuilder.append(previousVolume + volumeLevel);
                    playerView.setCustomErrorMessage(messageBuilder.toString());
                } else {
                    // This path runs only with volumeLevel at 0, either just reset or Volume Down
                    // with no boost, so the enhancer stays disabled after the setEnabled call
                    // below as well.
                    if (loudnessEnhancer != null) {
                        try {
                            loudnessEnhancer.setEnabled(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    int direction = isIncrease ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER;
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, 8);
                    int newVolume = AppUtils.getStreamVolume(this, false, audioManager);
                    // volumeStep counts Volume Up presses that left the reading unchanged; any
                    // press that changes it, and any Volume Down, resets it to 0.
                    if (isIncrease && volume == newVolume) {
                        playerView.volumeStep++;
                    } else {
                        playerView.volumeStep = 0;
                    }
                    // On the fifth such press, unless the device uses fixed volume, another raise
                    // is requested with flags 9 instead of 8, and no number is shown for that
                    // press.
                    if (playerView.volumeStep > 4 && !AppUtils.isFixedVolume(audioManager)) {
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                                9);
                    } else {
                        volumeVisible = (newVolume != 0) ? 1 : 0;
                        // Shows the new reading followed by a space, or clears the text at zero.
                        String percentageText = volumeVisible > 0 ? newVolume + " " : "";
                        playerView.setCustomErrorMessage(percentageText);
                    }
                }
                // In the boost path volumeVisible still reflects the reading taken before any
                // change.
                playerView.setIconVolume(volumeVisible > 0);
                if (loudnessEnhancer != null) {
                    try {
                        loudnessEnhancer.setEnabled(volumeLevel > 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                playerView.setHighlight(volumeLevel > 0);
                playerView.postDelayed(playerView.volumeHideTask, 800);
                return true;
            }
            case KeyEvent.KEYCODE_SPACE:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_BUTTON_A:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
            case KeyEvent.KEYCODE_BUTTON_START:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Confirm keys toggle playback only when the player exists and keys are unlocked;
                // otherwise they reach the superclass.
                if (player != null && !keysLocked) {
                    if (player.isPlaying()) {
                        player.setPlayWhenReady(false);
                    } else {
                        player.setPlayWhenReady(true);
                    }
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            case KeyEvent.KEYCODE_MEDIA_REWIND:
                if (!keysLocked && player != null) {
                    // Rewind and fast forward move 10 seconds through seekBy, which clamps at 0
                    // and at a known duration.
                    seekBy(-10000L);
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                if (!keysLocked && player != null) {
                    seekBy(10000L);
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            case KeyEvent.KEYCODE_BUTTON_L2:
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (!keysLocked && player != null) {
                    // Left goes to the previous item when one exists and otherwise rewinds 10
                    // seconds; Right mirrors this forward.
                    if (player.hasPrevious()) {
                        player.seekToPrevious();
                    } else {
                        seekBy(-10000L);
                    }
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            case KeyEvent.KEYCODE_BUTTON_R2:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (!keysLocked && player != null) {
                    if (player.hasNext()) {
                        player.seekToNext();
                    } else {
                        seekBy(10000L);
                    }
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            case KeyEvent.KEYCODE_BUTTON_SELECT:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                if (player == null) {
                    return super.onKeyDown(keyCode, event);
                }
                // Media Play and Media Pause set the state directly, while Select toggles it.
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
            default:
                // Any key not listed above, such as D-pad up or down, toggles the controller and
                // is consumed when keys are unlocked.
                if (!keysLocked) {
                    playerView.toggleControls();
                    return true;
                }
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Playback pauses as soon as the activity leaves the foreground; the later call from
        // onStop does nothing unless playback was set to play again in between.
        setPlaybackState(false);
    }

    @Override
    public final int setContentViewID() {
        return R.layout.player_bs;
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key-up of a volume key schedules the indicator to hide 800 ms later and is consumed,
        // matching the key-down handling.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            playerView.postDelayed(playerView.volumeHideTask, 800);
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Resumes playback when the activity returns from stopped; onResume follows and calls it
        // again, and each call refreshes the player.
        setPlaybackState(true);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Also runs on the first start after onCreate, where startPlayback has already set
        // play-when-ready, so it only adds a refresh.
        setPlaybackState(true);
    }

    @Override
    public final void onStop() {
        super.onStop();
        setPlaybackState(false);
    }
}
