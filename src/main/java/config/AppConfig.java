package config;

import java.util.ArrayList;

/** App-wide static settings and the lists/flags the screens hand to each other. */
public class AppConfig {

    // Unused ids some screens read at start.
    public static int CONFIG_ID = 0;
    public static int DEFAULT_VALUE = 0;
    public static int state = 0;

    // The maker's status endpoint (api.php); a setting, empty until configured.
    public static String makerApiUrl = "";
    // The file the network speed test downloads; a setting, pointed at a local server in tests.
    public static String speedTestUrl = "https://media.example/uploads/1Mo.dat";

    public static int mode = 0;
    public static int loginType = 0;
    public static int APP_MODE = 0;
    public static int timeoutMinutes = 180;

    // Ads: none configured, so every ad gate stays closed.
    public static String adsType = "none";
    public static String AD_UNIT_ID = "";
    public static String INTERSTITIAL_AD_ID = "";
    public static String bannerAdId = "";
    public static String nativeAdUnitId = "";
    public static String interstitialAdUnitId = "";
    public static String rewardedAdUnitId = "";
    public static String appOpenAdUnitId = "";
    public static boolean NPA_ENABLED = false;
    public static boolean nonPersonalizedAds = false;
    public static boolean SHOW_ADS_HOME = false, SHOW_ADS_LIVE = false, SHOW_ADS_MOVIES = false, SHOW_ADS_SERIES = false, SHOW_ADS_PLAYER = false;
    public static boolean adFlagA = false, adFlagB = false, adFlagC = false, adFlagD = false, adFlagE = false;
    public static boolean appOpenAdOnStart = false, appOpenAdOnResume = false, appOpenAdOnLiveTv = false, appOpenAdOnMovies = false, appOpenAdOnSeries = false;
    public static boolean interstitialAdEnabled = false, rewardedAdsEnabled = false;
    public static boolean liveTvInterstitialEnabled = false, movieInterstitialEnabled = false, seriesInterstitialEnabled = false, catchUpInterstitialEnabled = false, radioInterstitialEnabled = false;

    // Player: play the next item on its own, and ask "still watching?" after timeoutMinutes.
    public static boolean autoStartEpisodes = true, autoStartLive = true, autoStartLocal = true, autoStartMovie = true, autoStartSingle = true;
    public static boolean promptEpisodes = true, promptLive = true, promptLocal = true, promptMovie = true, promptSingleUrl = true;

    // Live channel list and the selected one, handed to the live player.
    public static ArrayList channels = new ArrayList();
    public static final ArrayList<model.Movie> liveChannels = channels; // the same list, as the live player names it
    public static int currentIndex = 0;

    // Episodes of the open series and the selected one, handed to the episode player.
    public static ArrayList episodeSegments = new ArrayList();
    public static int episodeIndex = 0;

    public static ArrayList radioList = new ArrayList();
    public static int radioPosition = 0;

    public static ArrayList notifications = new ArrayList();
    public static int notificationIndex = 0;

    // Server entries whose urls the sign-in refuses.
    public static ArrayList blacklist = new ArrayList();

    // "1" when a section's content was updated in the background and the dashboard should reload it.
    public static String reloadLive = "0", reloadMovies = "0", reloadSeries = "0";

    // Set after a theme change (recreate the dashboard) or a content/lock change (refresh its labels).
    public static boolean recreateDashboard = false;
    public static boolean refreshDashboard = false;
}
