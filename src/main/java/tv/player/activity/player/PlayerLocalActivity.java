/*
 * Plays one stream URL passed in the launching intent in a landscape full-screen player, and
 * routes remote, keyboard and volume keys to playback. onCreate sets up the window, configures the
 * track selector from the system caption settings, assembles the Player, media session and
 * PlayerView, then picks a media source from the URI's inferred content type, binds a loudness
 * enhancer to the player's audio session and starts playback. The player, enhancer, boost level
 * and flags are static, so the static helpers setPlayWhenReady and seekBy act on whatever player
 * was built last and do nothing once onDestroy has nulled it. Lifecycle callbacks pause and resume
 * through setPlayWhenReady. At full system volume, onKeyDown turns volume keys into a loudness
 * boost of up to ten steps.
 */
package tv.player.activity.player;

import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.dash.DefaultDashChunkSource;
import androidx.media3.exoplayer.smoothstreaming.DefaultSsChunkSource;
import androidx.media3.ui.DefaultTrackNameProvider;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.CaptionStyleCompat;

import callbacks.ClickHandler;
import callbacks.ClickAction;

import collect.ProviderSpec;
import collect.DefaultSpecs;
import collect.DefaultTags;

import config.AppConfig;

import dispatch.BatteryReceiver;
import app.dispatch.PlayerListener;
import app.dispatch.LocalPlayerClickListener;
import app.dispatch.LocalAspectRatioClickListener;

import dialog.DialogHelper;

import androidx.media3.exoplayer.source.MediaSource;
import source.ProgressiveSource;
import source.DataSourceProvider;
import source.ProviderWrapper;

import trackselection.ParametersBuilder;
import trackselection.ParamsHolder;
import trackselection.TrackSelector;

import bandwidth.SourceConfig;

import extractor.RetryPolicy;

import events.EventSink;

import brightness.BrightnessControl;

import policy.LoadErrorPolicy;

import loaders.ImageLoader;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.rtsp.RtspMediaSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.ui.SubtitleView;

import request.RequestHelper;

import java.lang.reflect.Field;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import mediaitem.DrmBuilder;
import mediaitem.ConfigBuilder;
import mediaitem.ConfigHolder;
import mediaitem.MediaItemConfig;
import mediaitem.ExtraConfig;
import mediaitem.MediaSourceConfig;
import mediaitem.PlaybackSpeed;
import mediaitem.ExtractorBuilder;
import mediaitem.ExtractorOptions;
import mediaitem.DrmConfig;
import mediaitem.MediaDefaults;

import datasource.CustomDataSourceFactory;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

import upstream.SourceFactory;
import upstream.SourceOptions;

import engine.Player;
import engine.PlayerComponentFactory;
import engine.PlayerBuilder;

import tv.player.R;
import tv.player.util.AppCompatActivity;
import tv.player.util.AppUtils;
import tv.player.util.player.CustomPlayerView;

import drm.DrmManager;
import drm.DrmSessionManager;

import session.MediaSessionHelper;

/**
 * Fields are public and several are static, so static values keep whatever the most recently
 * created instance assigned.
 */
public class PlayerLocalActivity extends AppCompatActivity {

	/**
	 * Reassigned on every onCreate; being static, the value set by the last created activity
	 * applies everywhere it is read.
	 */
	public static boolean audioOnly;
	/**
	 * Read by onKeyDown. pipEnabled makes Back on a television only hide the controller while
	 * playing. seekDisabled sends seek, confirm and unhandled keys to the superclass instead.
	 */
	public static boolean pipEnabled;
	public static boolean seekDisabled;
	/**
	 * Boost step from 0 to 10, each step adding 200 mB of target gain; it is reset to 0 whenever
	 * the system volume is below its maximum.
	 */
	public static int boostLevel = 0;
	/**
	 * Shared by the static helpers and key handling; onDestroy sets it to null, after which those
	 * paths do nothing.
	 */
	public static Player player;
	/**
	 * Bound to the player's audio session in onCreate; a previous instance is released before it
	 * is replaced.
	 */
	public static LoudnessEnhancer loudnessEnhancer;
	/**
	 * Process-wide cookie store that accepts only cookies from the server that set them; onCreate
	 * reinstalls it as the default handler.
	 */
	public static final CookieManager cookieManager;

	static {
		cookieManager = new CookieManager();
		cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
	}

	/**
	 * AppConfig.timeoutMinutes converted to milliseconds, e.g. 30 minutes gives 1 800 000.
	 */
	public long timeoutMillis;
	public CountDownTimer hideTimer;
	public RequestHelper lifecycleHelper;
	public ProgressBar progressBar;
	public ImageView backButton;
	public CustomPlayerView playerView;
	public TextView titleView;
	public String channelTitle = "";
	public String channelUrl = "";
	public AudioManager audioManager;
	public PlayerListener playerListener;
	public BatteryReceiver batteryReceiver;
	public CustomDataSourceFactory dataSourceFactory;
	public SourceConfig sourceFactory;
	public MediaSessionHelper mediaSession;
	/**
	 * fitListener is the same object as backClickListener, so both names refer to one listener
	 * built with argument 0.
	 */
	public final LocalAspectRatioClickListener backClickListener = new LocalAspectRatioClickListener(this, 0);
	public final LocalAspectRatioClickListener fitListener = backClickListener;
	public final LocalAspectRatioClickListener seekClickListener = new LocalAspectRatioClickListener(this, 1);
	public final LocalAspectRatioClickListener visibilityListener = new LocalAspectRatioClickListener(this, 2);

	@Override
	public final int setContentViewID(){
		return R.layout.activity_player_local;
	}

	/**
	 * Uses GONE rather than INVISIBLE, so the hidden bar takes no layout space.
	 */
	public static void setProgressVisible(PlayerLocalActivity mainActivity, boolean visible) {
		if (visible) {
			mainActivity.progressBar.setVisibility(View.VISIBLE);
		} else {
			mainActivity.progressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Turning playback on always commits. Turning it off commits only when the player is currently
	 * set to play, so the back-to-back calls from onPause and onStop do no repeated work.
	 * Exceptions are logged and swallowed.
	 */
	public static void setPlayWhenReady(boolean playWhenReady) {
		try {
			if (player != null) {
				if (playWhenReady) {
					player.setPlayWhenReady(true);
					player.commitChanges();
				} else if (player.isPlayWhenReady()) {
					player.setPlayWhenReady(false);
					player.commitChanges();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Offset is signed milliseconds; onKeyDown passes plus or minus 10 000 for ten-second jumps.
	 */
	public static void seekBy(long positionOffset) {
		try {
			if (player != null) {
				long newPosition = player.getCurrentPosition() + positionOffset;
				long durationVal = player.getDuration();
				// The result is clamped to [0, duration]. For example, 5 000 - 10 000 becomes 0,
				// and with a duration of 60 000, 55 000 + 10 000 becomes 60 000. An unknown duration
				// (C.TIME_UNSET) bounds nothing.
				newPosition = Math.max(0, durationVal != -9223372036854775807L ? Math.min(newPosition, durationVal) : newPosition);
				player.seekToPosition(5, newPosition);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Passing true gives the factory sourceFactory as its transfer listener. Passing false gives
	 * none; those factories serve as the manifest factories for DASH and SmoothStreaming. Each
	 * call also installs a fresh CookieManager as the process-wide default handler, replacing the
	 * one set before.
	 */
	public final CustomDataSourceFactory createDataSourceFactory(boolean isPrimary) {
		SourceConfig transferListener;
		if(isPrimary){
			transferListener = sourceFactory;
		}else{
			transferListener = null;
		}
		CookieManager newCookieManager = new CookieManager();
		newCookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
		CookieHandler.setDefault(newCookieManager);
		SourceOptions options = new SourceOptions();
		options.userAgent = Util.getUserAgent(this, "ExoPlayerDemo");
		options.transferListener = transferListener;
		options.crossProtocolRedirects = true;
		options.keepPostRedirects = true;
		return new CustomDataSourceFactory(this, transferListener, options);
	}

	/**
	 * Announces the player's audio session to audio-effect apps such as equalizers: open when
	 * true, close when false. It reads player, so it must run while player is non-null. A
	 * SecurityException from the broadcast is logged and ignored.
	 */
	public final void sendAudioSessionBroadcast(boolean openSession) {
		Intent audioIntent = new Intent(openSession ? AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION : AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION);
		audioIntent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, player.getAudioSessionId());
		audioIntent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());
		if (openSession) {
			// The content type extra is added only to the open intent; the close intent carries
			// just the session id and package.
			audioIntent.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, 1);
		}
		try {
			sendBroadcast(audioIntent);
		} catch (SecurityException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		AppUtils.setupWindow(this);
		AppUtils.setupOrientation(this);
		AppUtils.setupScreen(this);
		AppUtils.setupTheme(this);
		audioOnly = AppUtils.isTelevision(this);
		timeoutMillis = AppConfig.timeoutMinutes * 60000L;
		Intent intent = getIntent();
		channelTitle = intent.getStringExtra("channel_title");
		channelUrl = intent.getStringExtra("channel_url");
		lifecycleHelper = new RequestHelper(this,4);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		titleView = (TextView) findViewById(R.id.title_view);
		sourceFactory = new SourceConfig(this);
		// This primary factory is reused by every media source branch below except RTSP.
		dataSourceFactory = createDataSourceFactory(true);

		// createDataSourceFactory has just installed its own CookieManager as default, so the
		// shared static one is put back here.
		if (CookieHandler.getDefault() != cookieManager) {
			CookieHandler.setDefault(cookieManager);
		}

		RetryPolicy retryPolicy = AppUtils.createRetryPolicy();
		DefaultRenderersFactory renderersFactory = AppUtils.createRenderersFactory(this);
		TrackSelector trackSelector = new TrackSelector(this);
		CaptioningManager captioningManager = (CaptioningManager) getSystemService(CAPTIONING_SERVICE);
		// With system captions off, ignoredTextSelectionFlags is set to 1, so that selection flag
		// is not considered when choosing text tracks.
		if(!captioningManager.isEnabled()){
			ParametersBuilder parametersBuilder = trackSelector.buildUpon();
			parametersBuilder.ignoredTextSelectionFlags = 1;
			trackSelector.setParameters(new ParamsHolder(parametersBuilder));
		}
		Locale locale = captioningManager.getLocale();
		if (locale != null) {
			ParametersBuilder parametersBuilder = trackSelector.buildUpon();
			// The caption locale's three-letter ISO 639-2 code, e.g. "eng" for English, becomes
			// the preferred text language. With no caption locale, the language preference is left
			// unchanged.
			String language = locale.getISO3Language();
			parametersBuilder.setPreferredTextLanguage(language);
			trackSelector.setParameters(new ParamsHolder(parametersBuilder));
		}
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		PlayerBuilder playerBuilder = (new PlayerBuilder(this, new ProviderWrapper(3, renderersFactory), new PlayerComponentFactory(this, 0)));
		// Each checkState acts as the builder guard: a setting may be changed only while
		// buildCalled is false, and otherwise an IllegalStateException is thrown.
		Assertions.checkState(!playerBuilder.buildCalled);
		playerBuilder.trackSelectorProvider = new ProviderWrapper(1, trackSelector);
		DataSourceProvider dataSourceProvider = new DataSourceProvider(this, retryPolicy);
		Assertions.checkState(!playerBuilder.buildCalled);
		playerBuilder.dataProvider = new ProviderWrapper(2, dataSourceProvider);
		Assertions.checkState(!playerBuilder.buildCalled);
		// buildCalled is set before the Player is constructed, so any later attempt to change or
		// reuse this builder fails those checks.
		playerBuilder.buildCalled = true;
		player = new Player(playerBuilder);

		PlaybackSpeed playbackSpeed = new PlaybackSpeed(3, 0, 1,1,0);
		player.setPlaybackParameters(playbackSpeed, true);
		// Pausing when headphones are unplugged is on only when AppUtils.isTelevision returned
		// false. The same flag hides the battery and cast overlays and enlarges caption text.
		player.setVideoEnabled(!audioOnly);

		// Releases any session still held by this instance before making a new one. If creation
		// throws IllegalStateException, it is only logged, and playback setup continues without a
		// new session.
		if(mediaSession!=null) {
			mediaSession.release();
		}
		try {
			EventSink eventSink = new EventSink(29);
			Bundle extras = Bundle.EMPTY;
			ProviderSpec providerSpec = DefaultSpecs.EMPTY;
			DefaultTags customLayout = DefaultTags.DEFAULT;
			ImageLoader imageLoader = new ImageLoader(new SourceFactory(this));
			mediaSession = new MediaSessionHelper(this, player, customLayout, eventSink, extras, extras, imageLoader);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		new DialogHelper(this);
		SharedPreferences sharedPreferences = getSharedPreferences("streambox_sph", MODE_PRIVATE);
		sharedPreferences.edit();
		playerView = (CustomPlayerView) findViewById(R.id.player_view);
		playerView.setPlayer(player);
		playerView.setShowVrButton(false);
		// Subtitle button visibility follows the stored ui_player_subtitle preference, and the
		// button is shown when that preference was never saved.
		playerView.setShowSubtitleButton(sharedPreferences.getBoolean("ui_player_subtitle", true));
		playerView.setShowFastForwardButton(true);
		playerView.setShowRewindButton(true);
		playerView.setShowNextButton(false);
		playerView.setShowPreviousButton(false);
		playerView.setShowShuffleButton(false);
		// Touches do not hide the controller, it shows itself automatically, and its visibility
		// changes go to the ClickAction listener.
		playerView.setControllerHideOnTouch(false);
		playerView.setControllerAutoShow(true);
		playerView.setBrightnessControl(new BrightnessControl(this));
		playerView.setControllerVisibilityListener(new ClickAction(17, this));

		// Replace the private resources field "L" of the view with the app's wrapper
		try {
			PlayerControlView subtitleView = (PlayerControlView) playerView.findViewById(R.id.exo_controller);
			DefaultTrackNameProvider resourceHelper;
			Resources resources = getResources();
			resourceHelper = new DefaultTrackNameProvider(resources);
			// The field is looked up by name on PlayerControlView. If it is absent,
			// NoSuchFieldException is logged and the controller keeps its own track name provider.
			Field resourceHelperField = PlayerControlView.class.getDeclaredField("trackNameProvider");
			resourceHelperField.setAccessible(true);
			resourceHelperField.set(subtitleView, resourceHelper);
		} catch (NoSuchFieldException | IllegalAccessException e) {
			e.printStackTrace();
		}

		try {
			captioningManager = (CaptioningManager) getSystemService(CAPTIONING_SERVICE);
			SubtitleView subtitleView = playerView.getSubtitleView();
			boolean isLargeText = AppUtils.isLargeText(this);
			// The system caption font scale is adjusted by AppUtils, taking the enlarged path when
			// audioOnly or the device large-text setting is on; the result sets the fractional
			// text size below.
			float captionLineHeight = AppUtils.computeFontScale(captioningManager.getFontScale(), audioOnly || isLargeText);
			if (subtitleView != null) {
				CaptionStyleCompat userDefinedStyle;
				CaptioningManager.CaptionStyle userStyle = captioningManager.getUserStyle();
				CaptionStyleCompat appStyle = CaptionStyleCompat.createFromCaptionStyle(userStyle);
				// Each attribute the user set in system caption settings is kept. Unset ones fall
				// back to white text, transparent background and window, edge type 1 and black
				// edges.
				int foregroundColor = userStyle.hasForegroundColor() ? appStyle.foregroundColor : Color.WHITE;
				int backgroundColor = userStyle.hasBackgroundColor() ? appStyle.backgroundColor : Color.TRANSPARENT;
				int windowColor = userStyle.hasWindowColor() ? appStyle.windowColor : Color.TRANSPARENT;
				int edgeType = userStyle.hasEdgeType() ? appStyle.edgeType : 1;
				int edgeColor = userStyle.hasEdgeColor() ? appStyle.edgeColor : Color.BLACK;
				Typeface appTypeface = appStyle.typeface;
				// A null typeface falls back to the default, and a NORMAL style variant is then
				// derived from it.
				Typeface containerTypeface = appTypeface == null ? Typeface.DEFAULT : appTypeface;
				Typeface typeface = Typeface.create(containerTypeface, Typeface.NORMAL);
				userDefinedStyle = new CaptionStyleCompat(foregroundColor, backgroundColor, windowColor, edgeType, edgeColor, typeface);
				subtitleView.setStyle(userDefinedStyle);
				// Styles embedded in the subtitle file are ignored, so the style built above
				// decides colours and edges.
				subtitleView.setApplyEmbeddedStyles(false);
				// Captions sit 5.33% of the view height above the bottom edge.
				subtitleView.setBottomPaddingFraction(0.05333333f);
				subtitleView.setFractionalTextSize(AppUtils.getTextSize(this, captionLineHeight));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (AppUtils.isNetworkAvailable(this)) {
			// Playback starts only when both the title and URL extras are present and non-empty.
			// Otherwise a channel error toast appears and the player is never prepared, though
			// listeners and overlays below are still set up.
			if (channelTitle != null && channelUrl != null && !channelTitle.isEmpty() && !channelUrl.isEmpty()) {
				titleView.setText(channelTitle);
				Uri playUri = Uri.parse(channelUrl);
				// Util.inferContentType reads the URI, e.g. a path ending in .m3u8 gives 2 (HLS)
				// and .mpd gives 0 (DASH); unrecognised ones give 4.
				int contentType = Util.inferContentType(playUri);
				ExtractorOptions extractorOptions = new ExtractorOptions();
				DrmBuilder drmBuilder = new DrmBuilder();
				List drmKeyRequestProperties = Collections.emptyList();
				DefaultTags customCacheKey = DefaultTags.DEFAULT;
				ConfigBuilder configBuilder = new ConfigBuilder();
				ExtraConfig extraConfig = ExtraConfig.DEFAULT;
				// A license URI may be set only together with a DRM config, and a DrmConfig is
				// attached to the item only when drmBuilder carries a config.
				Assertions.checkState(drmBuilder.licenseUri == null || drmBuilder.drmConfig != null);
				// the last argument is the "time unset" marker
				MediaItemConfig localConfig = new MediaItemConfig(playUri, null, drmBuilder.drmConfig != null ? new DrmConfig(drmBuilder) : null, null, drmKeyRequestProperties, null, customCacheKey, -9223372036854775807L);
				ExtractorBuilder extractorBuilder = new ExtractorBuilder(extractorOptions);
				ConfigHolder streamKeys = new ConfigHolder(configBuilder);
				MediaSourceConfig config = new MediaSourceConfig("", extractorBuilder, localConfig, streamKeys, MediaDefaults.defaultValue, extraConfig);
				MediaSource mediaSource;
				// DASH and SmoothStreaming use the primary factory for chunks and a listener-free
				// factory for manifests. HLS uses only the primary factory, and RTSP uses neither.
				switch (contentType) {
					case 0: // DASH
						mediaSource = new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(dataSourceFactory),createDataSourceFactory(false)).createMediaSource(config.mediaItem);
						break;
					case 1: // SmoothStreaming
						mediaSource = new SsMediaSource.Factory(new DefaultSsChunkSource.Factory(dataSourceFactory),createDataSourceFactory(false)).createMediaSource(config.mediaItem);
						break;
					case 2: // HLS
						mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(config.mediaItem);
						break;
					case 3: // RTSP
						mediaSource = new RtspMediaSource.Factory().createMediaSource(config.mediaItem);
						break;
					// Progressive content takes its DRM session manager from a new
					// CustomDataSourceFactory and loads media through the primary factory.
					case 4: {
						ClickAction extractorsFactory = new ClickAction(22, new RetryPolicy());
						CustomDataSourceFactory newDataSourceFactory = new CustomDataSourceFactory();
						LoadErrorPolicy loadErrorPolicy = new LoadErrorPolicy(13);
						DrmSessionManager drmSessionManager = newDataSourceFactory.createDrmSessionManager(config);
						mediaSource = new ProgressiveSource(config, dataSourceFactory, extractorsFactory, drmSessionManager, loadErrorPolicy, 1048576);
						break;
					}
					// Any other type value also plays through ProgressiveSource, with the same
					// arguments apart from how the DRM session manager is chosen.
					default: {
						ClickAction extractorsFactory = new ClickAction(22, new RetryPolicy());
						Object lock = new Object();
						LoadErrorPolicy loadErrorPolicy = new LoadErrorPolicy(13);
						DrmConfig drmConfig = config.localConfig.drmConfig;
						DrmSessionManager drmSessionManager;
						// a DRM manager is only built when the item carries a DRM configuration
						if (drmConfig != null && Util.SDK_INT >= 18) {
							synchronized (lock) {
								DrmManager drmManager = null;
								if (!drmConfig.equals(null)) {
									drmManager = CustomDataSourceFactory.createDrmManager(drmConfig);
								}
								// requireNonNull throws NullPointerException if createDrmManager
								// returns null, and onCreate does not catch it.
								drmSessionManager = Objects.requireNonNull(drmManager);
							}
						} else {
							drmSessionManager = DrmSessionManager.DRM_UNSUPPORTED;
						}
						mediaSource = new ProgressiveSource(config, dataSourceFactory, extractorsFactory, drmSessionManager, loadErrorPolicy, 1048576);
						break;
					}
				}
				// The chosen source replaces any media on the player, but it is prepared only
				// after the audio session work below.
				player.setMediaSource(mediaSource);
				// The enhancer must be bound to the player's current audio session id, so any
				// previous one, possibly left by an earlier activity through the static field, is
				// released first. Failures are logged.
				try {
					if (loudnessEnhancer != null) {
						loudnessEnhancer.release();
					}
					int audioSessionId = player.getAudioSessionId();
					loudnessEnhancer = new LoudnessEnhancer(audioSessionId);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The effect session is opened before prepare; onDestroy closes it while the
				// player still holds that session id.
				sendAudioSessionBroadcast(true);
				player.prepare();
				player.setPlayWhenReady(true);
			} else {
				Toast.makeText(this, getString(R.string.toast_error_channel), Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, getString(R.string.toast_error_network), Toast.LENGTH_SHORT).show();
		}
		// The listener, back button and overlays are set up whether or not playback started above.
		playerListener = new PlayerListener(this,3);
		player.addListener(playerListener);
		backButton = (ImageView) findViewById(R.id.overlay_back);
		backButton.setOnClickListener(backClickListener);
		ImageView batteryLevel = (ImageView) findViewById(R.id.overlay_status);
		// The battery receiver is registered only here and only when audioOnly is false, and
		// onDestroy unregisters it when non-null. ACTION_BATTERY_CHANGED is sticky, so the current
		// level arrives as soon as the receiver is registered.
		if (!audioOnly) {
			batteryReceiver = new BatteryReceiver(batteryLevel,3);
			registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		} else {
			batteryLevel.setVisibility(View.INVISIBLE);
		}
		findViewById(R.id.overlay_screenshot).setOnClickListener(new LocalPlayerClickListener(this,0));
		findViewById(R.id.overlay_cast).setOnClickListener(new LocalPlayerClickListener(this,1));
		if (audioOnly) {
			findViewById(R.id.overlay_cast).setVisibility(View.GONE);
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
				sendAudioSessionBroadcast(false);
				if (mediaSession != null) {
					mediaSession.release();
				}
				player.removeListener(playerListener);
				player.clearItems();
				player.releaseAll();
				// Nulling the static field makes the static helpers and key handling treat
				// playback as gone.
				player = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_UNKNOWN) {
			return super.onKeyDown(keyCode, event);
		}
		switch (keyCode) {
			// On a television, Back only hides the controller when pipEnabled is set and playback
			// is running; otherwise it finishes the activity and still passes the key on. On other
			// devices it goes straight to the superclass.
			case KeyEvent.KEYCODE_BACK:
				if (AppUtils.isTelevision(this)) {
					if (pipEnabled && player != null && player.isPlaying()) {
						playerView.hideController();
						return true;
					}
					finish();
				}
				return super.onKeyDown(keyCode, event);
			case KeyEvent.KEYCODE_DPAD_RIGHT:
			case KeyEvent.KEYCODE_BUTTON_R2:
				if (!seekDisabled && player != null) {
					// Right moves to the next playlist item when one exists, or else jumps ahead
					// 10 000 ms; Left mirrors this backward.
					if (player.hasNextItem()) {
						player.seekToNext();
					} else {
						seekBy(+10000);
					}
					break;
				} else return super.onKeyDown(keyCode, event);
			case KeyEvent.KEYCODE_DPAD_LEFT:
			case KeyEvent.KEYCODE_BUTTON_L2:
				if (!seekDisabled && player != null) {
					if (player.hasPreviousItem()) {
						player.seekToPrevious();
					} else {
						seekBy(-10000);
					}
					break;
				} else return super.onKeyDown(keyCode, event);
			case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
				if (!seekDisabled && player != null) {
					seekBy(+10000);
					break;
				} else return super.onKeyDown(keyCode, event);
			case KeyEvent.KEYCODE_MEDIA_REWIND:
				if (!seekDisabled && player != null) {
					seekBy(-10000);
					break;
				} else return super.onKeyDown(keyCode, event);
			// PAUSE and PLAY set the state directly, while SELECT toggles it by isPlaying. These
			// keys ignore seekDisabled.
			case KeyEvent.KEYCODE_BUTTON_SELECT:
			case KeyEvent.KEYCODE_MEDIA_PLAY:
			case KeyEvent.KEYCODE_MEDIA_PAUSE:
				if (player == null) {
					return super.onKeyDown(keyCode, event);
				}
				if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
					player.setPlayWhenReady(false);
				} else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
					player.setPlayWhenReady(true);
				} else {
					if (player.isPlaying()) {
						player.setPlayWhenReady(false);
					} else {
						player.setPlayWhenReady(true);
					}
				}
				return true;
			// The headset hook and the play/pause key toggle playback, and are consumed only while
			// a player exists.
			case KeyEvent.KEYCODE_HEADSETHOOK:
			case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
				if(player==null){
					return super.onKeyDown(keyCode,event);
				}
				if(player.isPlaying()){
					player.setPlayWhenReady(false);
				}else{
					player.setPlayWhenReady(true);
				}
				return true;
			case KeyEvent.KEYCODE_VOLUME_UP:
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				// isInitialAction is true only for the first event of a held key, so holding
				// volume up raises the boost by at most one step per press, while holding volume
				// down keeps lowering it on every repeat.
				boolean isVolumeUp = (keyCode == KeyEvent.KEYCODE_VOLUME_UP);
				boolean isInitialAction = (event.getRepeatCount() == 0);
				// The pending hide of the volume overlay is cancelled during the adjustment and
				// reposted 800 ms later, here and again in onKeyUp.
				playerView.removeCallbacks(playerView.hideRunnable);
				int currentVolume = AppUtils.getVolumeLevel(this, false, audioManager);
				int maxPlayerVolume = AppUtils.getVolumeLevel(this, true, audioManager);
				boolean shouldShowVolumeIcon = currentVolume != 0;
				// Any level below maximum discards the boost, so boost steps only stack on top of
				// full system volume.
				if (currentVolume != maxPlayerVolume){
					boostLevel = 0;
				}
				boolean shouldIncrementBoost = loudnessEnhancer != null && isInitialAction;
				// At full system volume the keys step the loudness boost instead of the stream volume
				if (currentVolume == maxPlayerVolume && (boostLevel != 0 || isVolumeUp)) {
					if (shouldIncrementBoost && isVolumeUp && boostLevel < 10) {
						boostLevel++;
					} else if (!isVolumeUp && boostLevel > 0) {
						boostLevel--;
					}
					if (loudnessEnhancer != null) {
						try {
							// With a maximum of 15 and boostLevel 0, the first volume-up press
							// makes boostLevel 1, a gain of 200 mB and the overlay text " 16". Ten
							// presses reach 2 000 mB and " 25", and further presses change
							// nothing.
							loudnessEnhancer.setTargetGain(200 * boostLevel);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					playerView.setCustomErrorMessage(" " + (maxPlayerVolume + boostLevel));
				} else {
					// This branch is reached below maximum volume, or with volume down at maximum
					// while boostLevel is 0. The enhancer is switched off before the stream volume
					// is stepped.
					if (loudnessEnhancer != null) {
						try {
							loudnessEnhancer.setEnabled(false);
						} catch (Exception e){
							e.printStackTrace();
						}
					}
					audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, isVolumeUp ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
					int newVolume = AppUtils.getVolumeLevel(this, false, audioManager);
					// volumeRepeat counts consecutive volume-up presses that left the level
					// unchanged. After more than four, unless the volume is fixed, one more raise
					// is issued with the system volume UI shown, and the overlay text is not
					// updated.
					if (isVolumeUp && (currentVolume == newVolume)) {
						playerView.volumeRepeat++;
					} else {
						playerView.volumeRepeat = 0;
					}
					if (playerView.volumeRepeat > 4 && !AppUtils.isVolumeFixed(audioManager)) {
						audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
					} else {
						shouldShowVolumeIcon = newVolume != 0;
						// The overlay shows the new level followed by a space, or nothing when
						// muted.
						playerView.setCustomErrorMessage(shouldShowVolumeIcon ? newVolume + " " : "");
					}
				}
				// The icon reflects a non-zero level. The enhancer stays enabled and the overlay
				// stays highlighted only while boostLevel is above 0.
				playerView.setIconVolume(shouldShowVolumeIcon);
				if (loudnessEnhancer != null) {
					try {
						loudnessEnhancer.setEnabled(boostLevel > 0);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				playerView.setHighlight(boostLevel > 0);
				playerView.postDelayed(playerView.hideRunnable, 800L);
				return true;
			case KeyEvent.KEYCODE_SPACE:
			case KeyEvent.KEYCODE_ENTER:
			case KeyEvent.KEYCODE_BUTTON_A:
			case KeyEvent.KEYCODE_NUMPAD_ENTER:
			case KeyEvent.KEYCODE_BUTTON_START:
			case KeyEvent.KEYCODE_DPAD_CENTER:
				// Confirm and start keys toggle playback unless seekDisabled is set, in which case
				// they go to the superclass.
				if (player != null && !seekDisabled) {
					if (player.isPlaying()) {
						player.setPlayWhenReady(false);
					} else {
						player.setPlayWhenReady(true);
					}
					break;
				} else return super.onKeyDown(keyCode, event);
			// Any other key shows the controller and is consumed, unless seekDisabled hands it to
			// the superclass.
			default:
				if (seekDisabled) {
					return super.onKeyDown(keyCode, event);
				}
				playerView.showController();
				break;
		}
		return true;
	}

	@Override
	public final boolean onKeyUp(int keyCode, KeyEvent event) {
		if (!(keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
			return super.onKeyUp(keyCode, event);
		}
		playerView.postDelayed(playerView.hideRunnable, 800L);
		return true;
	}

	@Override
	public final void onResume() {
		super.onResume();
		setPlayWhenReady(true);
	}

	@Override
	public final void onPause() {
		super.onPause();
		setPlayWhenReady(false);
	}

	@Override
	public final void onStop() {
		super.onStop();
		setPlayWhenReady(false);
	}

	@Override
	public final void onRestart() {
		super.onRestart();
		setPlayWhenReady(true);
	}
}
