/*
 * Static helpers with no instance state of their own. The start screen and dashboard are chosen
 * from the saved login type in the "streambox_sph" preferences and the dashboard number from
 * ThemeEngine; plan checks combine the stored status and is_trial values from the same
 * preferences, which are read afresh on every call. Window helpers set window and system-bar
 * flags; the player helpers build extractor and renderer factories with fixed settings; many
 * one-line aliases forward to these canonical helpers. The HTTP helpers block the calling thread
 * until the timeouts and return null on any failure, so callers must run them off the main thread.
 */
package tv.player.util;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.media3.exoplayer.DefaultRenderersFactory;
import extractor.ExtractorConfig;
import parser.ParserPool;
import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory;
import androidx.media3.ui.PlayerView;

import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import request.MovieRequest;
import toast.ToastUtils;
import tv.player.R;
import tv.player.activity.ActivationActivity;
import tv.player.activity.LauncherActivity;
import tv.player.activity.SelectPlayerActivity;
import tv.player.activity.ui.BlackPantherActivity;
import tv.player.activity.ui.ChristmasUIActivity;
import tv.player.activity.ui.GlossyActivity;
import tv.player.activity.ui.HalloweenUIActivity;
import tv.player.activity.ui.LocalStorageActivity;
import tv.player.activity.ui.ModernDashboardActivity;
import tv.player.activity.ui.MovieUIActivity;
import tv.player.activity.ui.OneUIActivity;
import tv.player.activity.ui.PlaylistActivity;
import tv.player.activity.ui.SingleStreamActivity;
import tv.player.activity.ui.VUIActivity;

/** Shared helpers of the app: device and network checks, window setup, navigation, formatting, server requests and player settings. */
public class AppUtils {
    /**
     * Every preference read here (login_type, status, is_trial) comes from this file, so the code
     * that saves those values has to use the same name.
     */
    private static final String PREFS = "streambox_sph";
    /**
     * Applied separately to connecting and to each read, so one stalled request can block for well
     * over 15 seconds before it returns null.
     */
    private static final int TIMEOUT_MS = 15000;

    /** Playlist files the file picker offers. */
    public static final String[] mimeTypes = {"audio/x-mpegurl", "audio/mpegurl", "application/x-mpegurl",
            "application/vnd.apple.mpegurl", "text/plain", "application/octet-stream"};

    // ---- device and network

    public static Boolean isTvMode(Context context) {
        return isTvDevice(context);
    }

    public static boolean isTvDevice(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // The UI mode is checked first; a device reporting another mode still counts as a TV when
        // it declares the leanback or television feature.
        if (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            return true;
        }
        PackageManager pm = context.getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_LEANBACK) || pm.hasSystemFeature(PackageManager.FEATURE_TELEVISION);
    }

    public static boolean isTablet(Context context) {
        // Smallest width does not change on rotation, so a 600dp or wider device counts as a
        // tablet in both orientations.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    private static int screenSize(Context context) {
        // The mask keeps only the size bits; the size constants grow from small through normal and
        // large to xlarge, so the >= LARGE test below also covers xlarge.
        return context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    }

    public static boolean isLargeScreen(Context context) {
        return screenSize(context) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isMediumScreen(Context context) {
        return screenSize(context) == Configuration.SCREENLAYOUT_SIZE_NORMAL;
    }

    public static boolean isSmallScreen(Context context) {
        return screenSize(context) == Configuration.SCREENLAYOUT_SIZE_SMALL;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
            // NET_CAPABILITY_INTERNET only means the network claims internet access; it does not
            // check that a server is actually reachable.
            return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        android.net.NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getDeviceInfo(Activity activity) {
        return Build.MANUFACTURER + " " + Build.MODEL + " (Android " + Build.VERSION.RELEASE + ")";
    }

    /** The device id, upper case in groups of four, that the user quotes to have this device activated. */
    public static String getActivationCode(Activity activity) {
        String id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null || id.isEmpty()) {
            // When there is no ANDROID_ID, the hash of the build fingerprint is used; a negative
            // hash still gives eight hex digits, and "0000" is the fallback when the fingerprint
            // itself is null.
            id = Build.FINGERPRINT == null ? "0000" : Integer.toHexString(Build.FINGERPRINT.hashCode());
        }
        id = id.toUpperCase(Locale.ROOT);
        StringBuilder sb = new StringBuilder();
        // At most 16 characters in groups of four: "a1b2c3d4e5f60718" becomes
        // "A1B2-C3D4-E5F6-0718", and a short id such as "abc12" becomes "ABC1-2".
        for (int i = 0; i < id.length() && i < 16; i += 4) {
            if (sb.length() > 0) {
                sb.append('-');
            }
            sb.append(id, i, Math.min(i + 4, id.length()));
        }
        return sb.toString();
    }

    // ---- window setup

    /** Full screen without the status and navigation bars. */
    public static void setupWindow(Activity activity) {
        setupWindow(activity.getWindow());
    }

    public static void setupWindow(Window window) {
        if (window == null) {
            return;
        }
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The window flag alone hides only the status bar; the decor-view flags are needed as well
        // to hide navigation.
        hideSystemBars(window);
    }

    private static void hideSystemBars(Window window) {
        // The LAYOUT_* flags keep the content laid out as if the bars were hidden, so showing or
        // hiding them does not resize the screen; with IMMERSIVE_STICKY, bars the user swipes in
        // hide again by themselves.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /** Immersive mode: the system bars stay hidden until the user swipes them in. */
    public static void hideSystemUi(Activity activity) {
        hideSystemBars(activity.getWindow());
    }

    public static void keepScreenOn(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static void setupOrientation(Activity activity) {
        // Sensor landscape allows both landscape directions but never portrait.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    /** Dark system bars that match the app's dark screens. */
    public static void applyTheme(Activity activity) {
        Window window = activity.getWindow();
        // The bar colours set below take effect only while the window draws the system bar
        // backgrounds itself.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.BLACK);
        window.setNavigationBarColor(Color.BLACK);
    }

    /** Lays the screen out left-to-right or right-to-left as the device language reads. */
    public static void applyLocale(Activity activity) {
        activity.getWindow().getDecorView().setLayoutDirection(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()));
    }

    /** The sign-in form opens without the keyboard and moves up when the keyboard shows. */
    public static void prepareSignIn(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    public static void applyControllerLock(Activity activity, PlayerView playerView, boolean controllerVisible) {
        updateSystemUi(activity, playerView, controllerVisible);
    }

    /** Shows the system bars while the player controls show, hides them again with the controls. */
    public static void updateSystemUi(Activity activity, PlayerView playerView, boolean controllerVisible) {
        if (controllerVisible) {
            // While the controls show, the bars come back but the LAYOUT_* flags stay set, so the
            // video does not jump when they appear.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            hideSystemBars(activity.getWindow());
        }
    }

    /** Background of the screens for the theme page the user picked. */
    public static int getBackgroundRes(Context context) {
        // Pages 1 to 3 have their own backgrounds; any other number, including 0, falls back to
        // bg_theme_0.
        switch (new ThemeEngine(context).getThemePage()) {
            case 1:
                return R.drawable.bg_theme_1;
            case 2:
                return R.drawable.bg_theme_2;
            case 3:
                return R.drawable.bg_theme_3;
            default:
                return R.drawable.bg_theme_0;
        }
    }

    public static int getColumnWidth(Activity activity, int columns) {
        // Column counts below 1 are treated as 1, which avoids dividing by zero; for example 1920
        // pixels over 5 columns gives 384.
        return activity.getResources().getDisplayMetrics().widthPixels / Math.max(1, columns);
    }

    // ---- navigation

    private static String loginType(Context context) {
        // With nothing saved the result is "none", which homeIntent sends to SelectPlayerActivity.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("login_type", "none");
    }

    /** The dashboard chosen in the settings (pref is_theme). */
    private static Class<?> dashboard(Context context) {
        // Numbers 1 to 7 pick a themed dashboard; any other value, including an unset one, opens
        // ModernDashboardActivity.
        switch (new ThemeEngine(context).getDashboard()) {
            case 1:
                return OneUIActivity.class;
            case 2:
                return BlackPantherActivity.class;
            case 3:
                return VUIActivity.class;
            case 4:
                return MovieUIActivity.class;
            case 5:
                return GlossyActivity.class;
            case 6:
                return ChristmasUIActivity.class;
            case 7:
                return HalloweenUIActivity.class;
            default:
                return ModernDashboardActivity.class;
        }
    }

    /** The first screen for the saved login type. */
    private static Intent homeIntent(Activity activity) {
        String type = loginType(activity);
        Class<?> target;
        // A stored null is treated like "none", because a switch on a null string would throw.
        switch (type == null ? "none" : type) {
            case "one_ui":
            case "stream":
            case "xtream":
            case "xui":
                // All four account-based login types share the dashboard chosen in the settings.
                target = dashboard(activity);
                break;
            case "playlist":
                target = PlaylistActivity.class;
                break;
            case "single_stream":
                target = SingleStreamActivity.class;
                break;
            case "videos":
                target = LocalStorageActivity.class;
                break;
            default:
                target = SelectPlayerActivity.class;
                break;
        }
        return new Intent(activity, target);
    }

    /** Leaves the start screen for the screen of the saved login. */
    public static void launch(LauncherActivity activity) {
        activity.startActivity(homeIntent(activity));
        // Finishing the launcher keeps Back from returning to it.
        activity.finish();
    }

    public static void openHome(Activity activity) {
        // NEW_TASK with CLEAR_TASK empties the back stack, so the dashboard becomes the only
        // screen; unlike goHome, this ignores the login type.
        activity.startActivity(new Intent(activity, dashboard(activity)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }

    /** The start checks failed: the device has to be activated first. */
    public static void onLaunchFailed(Activity activity) {
        activity.startActivity(new Intent(activity, ActivationActivity.class));
        activity.finish();
    }

    /** The home key: back to the first screen of the saved login, closing the screens above it. */
    public static void goHome(Activity activity) {
        activity.startActivity(homeIntent(activity).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }

    // ---- login type, plan and locks

    public static boolean isCodeLogin(Context context) {
        return "one_ui".equals(loginType(context));
    }

    public static boolean isAccountLogin(Context context) {
        return "stream".equals(loginType(context));
    }

    public static boolean isPlaylistLogin(Context context) {
        return "playlist".equals(loginType(context));
    }

    private static String accountStatus(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("status", "");
    }

    /** Whether the account status of the Xtream login is known (it shows as gold, silver or bronze). */
    public static boolean hasPlan(Context context) {
        String status = accountStatus(context);
        return status != null && !status.isEmpty();
    }

    /** An active full account. */
    public static boolean isPlanGold(Context context) {
        // The three plans do not overlap: status "Active" with is_trial "1" is silver, "Active"
        // with anything else is gold, "Expired" is bronze, and an empty status is none of them.
        return "Active".equalsIgnoreCase(accountStatus(context)) && !isTrial(context);
    }

    /** An active trial account. */
    public static boolean isPlanSilver(Context context) {
        return "Active".equalsIgnoreCase(accountStatus(context)) && isTrial(context);
    }

    /** An account that is expired, disabled or banned. */
    public static boolean isPlanBronze(Context context) {
        return hasPlan(context) && !"Active".equalsIgnoreCase(accountStatus(context));
    }

    private static boolean isTrial(Context context) {
        // Only the exact string "1" marks a trial; a missing value reads as "0".
        return "1".equals(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("is_trial", "0"));
    }

    public static boolean isLocked(boolean lockFlag) {
        return lockFlag;
    }

    /** Adult content (by its name or category name) asks for the parental PIN first. */
    public static boolean isLocked(String name) {
        if (name == null) {
            return false;
        }
        String n = name.toLowerCase(Locale.ROOT);
        // A case-insensitive substring match, so "Adult Movies" and "XXX Live" are locked, as is
        // any name that merely contains one of these markers.
        return n.contains("adult") || n.contains("xxx") || n.contains("18+") || n.contains("+18");
    }

    // ---- formatting

    public static String format(Integer count) {
        // A null count shows as 0; grouping follows the device locale, so 12345 shows as "12,345"
        // in English.
        return NumberFormat.getIntegerInstance().format(count == null ? 0 : count);
    }

    /** A stored time (epoch seconds or milliseconds) in the given pattern; "0" or empty means no end date. */
    public static String formatDate(String raw, String pattern) {
        if (raw == null || raw.trim().isEmpty() || raw.equals("null") || raw.equals("0")) {
            return "Unlimited";
        }
        try {
            long value = Long.parseLong(raw.trim());
            // Values below 100,000,000,000 are taken as seconds and multiplied by 1000 (1700000000
            // becomes 1700000000000); 13-digit millisecond values pass through unchanged.
            long millis = value < 100000000000L ? value * 1000L : value;
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
        } catch (NumberFormatException e) {
            // Text that is not a number, such as a date that is already formatted, is returned
            // unchanged.
            return raw;
        }
    }

    public static String formatDate(String raw) {
        return formatDate(raw, "dd MMM yyyy, HH:mm");
    }

    public static String formatDuration(int hours, int minutes) {
        // For example (2, 5) gives "2h 5min" and (0, 45) gives "45min"; negative hours are treated
        // like zero.
        return hours > 0 ? hours + "h " + minutes + "min" : minutes + "min";
    }

    /** An EPG time ("yyyy-MM-dd HH:mm:ss" or epoch seconds) as a clock time. */
    public static String formatTime(Object time, Boolean is24Hour) {
        if (time == null) {
            return "";
        }
        String text = time.toString().trim();
        // Only an explicit FALSE gives the 12-hour clock; null means 24-hour.
        SimpleDateFormat out = new SimpleDateFormat(Boolean.FALSE.equals(is24Hour) ? "hh:mm a" : "HH:mm", Locale.getDefault());
        try {
            // Numeric text is read as epoch seconds first; anything else is parsed as a US-locale
            // date-time in the default time zone, and text matching neither form is returned
            // trimmed.
            return out.format(new Date(Long.parseLong(text) * 1000L));
        } catch (NumberFormatException e) {
            try {
                return out.format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(text));
            } catch (Exception e2) {
                return text;
            }
        }
    }

    /** EPG titles come base64-encoded from the server; plain titles are returned as they are. */
    public static String formatTitle(String title) {
        return decodeTitle(title);
    }

    public static String decodeTitle(String title) {
        if (title == null) {
            return "";
        }
        try {
            String decoded = new String(Base64.decode(title, Base64.DEFAULT), StandardCharsets.UTF_8);
            // Decoding is lenient, so invalid UTF-8 (which shows up as the replacement character)
            // or an empty result falls back to the title as given.
            return decoded.isEmpty() || decoded.contains("\uFFFD") ? title : decoded;
        } catch (IllegalArgumentException e) {
            return title;
        }
    }

    /** Error text for EditText.setError, readable on the dark screens. */
    public static CharSequence formatError(String message) {
        SpannableString text = new SpannableString(message == null ? "" : message);
        // The span covers the whole text; for an empty message the span has zero length and has no
        // visible effect.
        text.setSpan(new ForegroundColorSpan(Color.WHITE), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /** A container extension as stored with downloads: lower case, without the dot; mp4 when missing. */
    public static String normalize(String extension) {
        // A blank value, including the literal "null", falls back to mp4.
        if (isBlank(extension)) {
            return "mp4";
        }
        String e = extension.trim().toLowerCase(Locale.ROOT);
        // Only one leading dot is removed: " .MKV " becomes "mkv".
        return e.startsWith(".") ? e.substring(1) : e;
    }

    public static boolean isBlank(String text) {
        // The literal text "null", with or without surrounding spaces, counts as blank, just like
        // null and whitespace-only text.
        return text == null || text.trim().isEmpty() || text.trim().equals("null");
    }

    public static void showToast(Context context, String message, int duration) {
        ToastUtils.show(context, message, duration);
    }

    // ---- images

    public static void loadDashboardIcon(Activity activity, ImageView view, String url, int placeholderRes, String name) {
        if (view == null) {
            return;
        }
        view.setContentDescription(name);
        // A blank url sets the placeholder without Glide; for a real url the same drawable serves
        // as the error image, so a failed load still shows it.
        if (isBlank(url)) {
            view.setImageResource(placeholderRes);
        } else {
            Glide.with(activity).load(url).placeholder(placeholderRes).error(placeholderRes).into(view);
        }
    }

    /** A rating out of 10 as five stars (full, half or empty). */
    public static void setRatingStars(String rating, ImageView... stars) {
        double value;
        try {
            // Halves a 0–10 rating to 0–5 stars; text that cannot be parsed counts as 0, leaving
            // every star empty.
            value = Double.parseDouble(rating == null ? "0" : rating.trim()) / 2.0;
        } catch (NumberFormatException e) {
            value = 0;
        }
        for (int i = 0; i < stars.length; i++) {
            if (stars[i] == null) {
                // A null star is skipped but keeps its index, so the stars after it are still
                // filled in their own places.
                continue;
            }
            double left = value - i;
            // Thresholds of 0.75 and 0.25 round to the nearest half star: "7.3" gives 3.65, so
            // stars 0 to 2 are full (3.65, 2.65, 1.65 left), star 3 is half (0.65) and star 4 is
            // empty (−0.35).
            stars[i].setImageResource(left >= 0.75 ? R.drawable.ic_star_full : left >= 0.25 ? R.drawable.ic_star_half : R.drawable.ic_star_empty);
        }
    }

    // ---- player

    public static ExtractorConfig createExtractorConfig() {
        return configure(new ExtractorConfig());
    }

    public static extractor.RetryPolicy createRetryPolicy() {
        return configure(new extractor.RetryPolicy());
    }

    public static ParserPool createParserPool() {
        return configure(new ParserPool());
    }

    private static <T extends ExtractorConfig> T configure(T config) {
        // Constant-bitrate seeking lets streams without a seek index be seeked by an estimated
        // byte position; the two TS flags let playback start on non-IDR keyframes and detect H.264
        // access units in streams that do not mark them.
        config.factory.setConstantBitrateSeekingEnabled(true)
                .setTsExtractorFlags(DefaultTsPayloadReaderFactory.FLAG_ALLOW_NON_IDR_KEYFRAMES
                        | DefaultTsPayloadReaderFactory.FLAG_DETECT_ACCESS_UNITS);
        return config;
    }

    public static DefaultRenderersFactory createRenderersFactory(Context context) {
        return configure(new DefaultRenderersFactory(context));
    }

    private static <T extends DefaultRenderersFactory> T configure(T factory) {
        // Extension decoders are used when present but ranked after the platform ones; decoder
        // fallback tries the next decoder when the first one fails to initialise.
        factory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
                .setEnableDecoderFallback(true);
        return factory;
    }

    // The players' own names for the helpers above and below.
    public static void applyWindowFlags(Activity activity) { setupWindow(activity); }
    public static void prepareWindow(Window window) { setupWindow(window); }
    public static void setupSystemBars(Activity activity) { hideSystemUi(activity); }
    public static void setupScreen(Activity activity) { keepScreenOn(activity); }
    public static void setupActivity(Activity activity) { setupOrientation(activity); }
    public static void setupTheme(Activity activity) { applyTheme(activity); }
    public static boolean isTelevision(Context context) { return isTvDevice(context); }
    public static boolean prefersLargeText(Context context) { return isLargeText(context); }
    public static float computeFontScale(float fontScale, boolean enlarge) { return getSubtitleScale(fontScale, enlarge); }
    public static float scaledFontSize(float fontScale, boolean enlarge) { return getSubtitleScale(fontScale, enlarge); }
    public static float getTextSize(Context context, float scale) { return getSubtitleTextSize(context, scale); }
    public static float computeTextSize(Context context, float scale) { return getSubtitleTextSize(context, scale); }
    public static int getVolumeLevel(Context context, boolean max, AudioManager audioManager) { return getVolume(context, max, audioManager); }
    public static int getStreamVolume(Context context, boolean max, AudioManager audioManager) { return getVolume(context, max, audioManager); }
    public static boolean isFixedVolume(AudioManager audioManager) { return isVolumeFixed(audioManager); }

    /** The current (max false) or highest (max true) music volume. */
    public static int getVolume(Context context, boolean max, AudioManager audioManager) {
        // Without an AudioManager, both the current and the maximum volume read as 0.
        if (audioManager == null) {
            return 0;
        }
        return max ? audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public static boolean isVolumeFixed(AudioManager audioManager) {
        return audioManager != null && audioManager.isVolumeFixed();
    }

    /** The user's caption scale, a third larger on big screens (TV, tablet) or with large text. */
    public static float getSubtitleScale(float fontScale, boolean enlarge) {
        // For example, a caption scale of 1.0 becomes 1.33 when enlarged.
        return enlarge ? fontScale * 1.33f : fontScale;
    }

    /** Subtitle size as a fraction of the video height, for SubtitleView.setFractionalTextSize. */
    public static float getSubtitleTextSize(Context context, float scale) {
        // The base size is 4% of the video height in portrait and 5.33% in landscape; with scale
        // 1.33 in landscape the result is about 0.0709.
        float base = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 0.04f : 0.0533f;
        return base * scale;
    }

    public static boolean isLargeText(Context context) {
        // Only a font scale above 1.15 counts as large text; the 1.15 setting itself does not.
        return context.getResources().getConfiguration().fontScale > 1.15f;
    }

    /** Briefly shows the name of the new resize mode over the player. */
    public static void showLabel(PlayerView playerView, String label) {
        if (playerView != null) {
            ToastUtils.show(playerView.getContext(), label, 0);
        }
    }

    // ---- server requests and files

    private static String endpoint(String url) {
        // A base ending in a slash gets player_api.php appended; any other url, including one that
        // already names a script, is used as given.
        return url.endsWith("/") ? url + "player_api.php" : url;
    }

    private static String encode(MovieRequest request) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (request != null) {
            // Keys and values are encoded as UTF-8 in the map's iteration order; a null key or
            // value makes URLEncoder throw, which post and sendGetRequest turn into a null result.
            for (Map.Entry<String, String> e : request.params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        }
        return sb.toString();
    }

    private static String readBody(HttpURLConnection connection) throws IOException {
        // Any non-2xx status returns null without reading the error body, so callers cannot tell a
        // 404 apart from a failed connection.
        if (connection.getResponseCode() / 100 != 2) {
            return null;
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The body is always decoded as UTF-8, whatever charset the response declares.
            return out.toString("UTF-8");
        }
    }

    /** Form POST of the request's parameters; a server base url ("…/") gets the Xtream API path. Returns the body, or null on failure. */
    public static String post(String url, MovieRequest request) {
        HttpURLConnection connection = null;
        try {
            // The body is encoded before the connection opens, so an encoding failure returns null
            // without any network traffic.
            byte[] body = encode(request).getBytes(StandardCharsets.UTF_8);
            connection = (HttpURLConnection) new URL(endpoint(url)).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Closing the output stream ends the request body; the response code is read only
            // after that.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            return readBody(connection);
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                // Disconnect runs on every path, including failures, to release the connection.
                connection.disconnect();
            }
        }
    }

    /** GET with the request's parameters as the query. Returns the body, or null on failure. */
    public static String sendGetRequest(String baseUrl, MovieRequest request) {
        HttpURLConnection connection = null;
        try {
            String url = endpoint(baseUrl);
            String query = encode(request);
            if (!query.isEmpty()) {
                // Joins with "&" when the url already has a query, otherwise with "?".
                url += (url.contains("?") ? "&" : "?") + query;
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            return readBody(connection);
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Stores content as a file in the app's files folder; null content deletes the file. */
    public static void writeFile(Context context, String name, String content) {
        File file = new File(context.getFilesDir(), name);
        if (content == null) {
            // The result of the delete is not checked, so a missing file is not an error.
            file.delete();
            return;
        }
        // An existing file is overwritten; a write error is only printed, so the caller cannot
        // tell that the file was not saved.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Maps a (font) file given by a content uri into memory; null when it cannot be read. */
    public static MappedByteBuffer mapFile(Context context, Uri uri) {
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r")) {
            // A provider may return no descriptor, and a missing file throws, which the catch
            // below also turns into null.
            if (pfd == null) {
                return null;
            }
            try (FileInputStream in = new FileInputStream(pfd.getFileDescriptor())) {
                FileChannel channel = in.getChannel();
                // The whole file is mapped read-only; the mapping stays valid after the stream and
                // descriptor close, so it can be returned from inside these blocks.
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
            }
        } catch (IOException e) {
            return null;
        }
    }
}
