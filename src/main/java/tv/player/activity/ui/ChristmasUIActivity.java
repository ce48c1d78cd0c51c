/*
 * Drives a holiday-themed landscape dashboard with live TV, movies and series sections and
 * shortcuts to other screens. Each section's state comes from a stored date under date_tv,
 * date_movies or date_series. An empty date means no data: the section's tile then starts a sync
 * instead of opening its list, and updateDateLabel redraws the icon, label, overlays and shimmer
 * from that date. onCreate wires the views and listeners, draws all three labels, starts a
 * background load, starts progress tickers for sections whose AppConfig reload flag is set, and
 * preloads ads on non-TV devices. onResume acts on AppConfig flags by redrawing or recreating, and
 * onDestroy clears the three handlers and closes the database.
 */
package tv.player.activity.ui;

import app.dispatch.TaskDispatcher;

import app.ui.callbacks.ChristmasAccountCallback;
import app.ui.callbacks.ChristmasDateLongClickListener;
import app.ui.callbacks.ChristmasProgressTicker;
import app.ui.callbacks.StatsTask;
import app.ui.callbacks.ChristmasMoviesCallback;
import app.ui.callbacks.ChristmasSeriesCallback;

import dialog.DialogHelper;

import app.task.ContentSyncTask;

import app.task.LoadTask;

import snow.SnowParticle;

import adlisteners.InterstitialLoadListener;
import adlisteners.RewardedLoadListener;

import database.AppDatabase;

import adbuilder.AdRequestOptions;

import adrequest.PreparedAdRequest;

import ads.RewardedAdLoader;

import dialog.LoadingDialog;

import config.AppConfig;

import kotlin.text.StringsKt;

import push.PermissionResultHandler;
import push.PushService;

import toast.ToastUtils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import request.RequestHelper;
import com.google.android.gms.internal.ads.Hc;
import database.ContentStore;
import com.google.android.gms.internal.measurement.M1_2;
import com.jetradarmobile.snowfall.SnowfallView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import api.ApiClient;

import tv.player.R;
import tv.player.activity.CategoriesActivity;
import tv.player.activity.DownloadActivity;
import tv.player.activity.LiveTvActivity;
import tv.player.activity.MovieActivity;
import tv.player.activity.MultipleScreenActivity;
import tv.player.activity.NotificationsActivity;
import tv.player.activity.ProfileActivity;
import tv.player.activity.RadioActivity;
import tv.player.activity.SeriesActivity;
import tv.player.activity.catchup.CatchUpActivity;
import tv.player.activity.setting.SettingActivity;
import tv.player.util.AppCompatActivity;
import tv.player.util.AppUtils;
import tv.player.util.ShimmerEffects;

public class ChristmasUIActivity extends AppCompatActivity implements View.OnClickListener {
    public TextView titleText, subtitleText, dateTvText, dateMoviesText, dateSeriesText, footerText;
    public ShimmerEffects tvShimmer, moviesShimmer, seriesShimmer;
    public ProgressBar tvProgress, moviesProgress, seriesProgress;
    public RequestHelper requestHelper;
    /**
     * One handler per section, so onDestroy can drop the pending ticks of each separately. The
     * no-argument constructor binds each handler to the looper of the thread that builds the
     * activity.
     */
    public final Handler tvHandler = new Handler();
    public final Handler moviesHandler = new Handler();
    public final Handler seriesHandler = new Handler();
    /**
     * Progress counters for the three sections. When a section's reload flag is set, onCreate
     * resets its counter to 0 and shows its bar before posting the first tick.
     */
    public int tvProgressValue = 0;
    public int moviesProgressValue = 0;
    public int seriesProgressValue = 0;
    public static final int ZERO;
    /**
     * Source of the stored dates, server URL, credentials and feature switches; updateSnowfall
     * also casts its preferences field to SharedPreferences.
     */
    public ApiClient settings;
    public ContentStore store;
    public AppDatabase database;
    public ImageView tvIcon, moviesIcon, seriesIcon;
    public LoadingDialog analytics;

    @Override
    public final int setContentViewID() {
        return R.layout.activity_main_christmas;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.applyTheme(this);
        AppUtils.applyLocale(this);
        AppUtils.keepScreenOn(this);
        findViewById(R.id.parentViewID).setBackgroundResource(AppUtils.getBackgroundRes(this));

        // These helpers are built before any listener or task below can reach them; database is
        // the one closed again in onDestroy.
        this.requestHelper = new RequestHelper(this, 4);
        this.settings = new ApiClient(this);
        this.database = new AppDatabase(this);
        this.store = new ContentStore(this);
        this.analytics = new LoadingDialog(this);

        dateTvText = findViewById(R.id.dateTvTextView);
        dateMoviesText = findViewById(R.id.dateMoviesTextView);
        dateSeriesText = findViewById(R.id.dateSeriesTextView);
        tvIcon = findViewById(R.id.tvImageView);
        moviesIcon = findViewById(R.id.moviesImageView);
        seriesIcon = findViewById(R.id.seriesImageView);
        titleText = findViewById(R.id.dashTitleTextView);
        subtitleText = findViewById(R.id.dashSubtitleTextView);
        footerText = findViewById(R.id.dashFooterTextView);
        tvShimmer = findViewById(R.id.tvShimmerView);
        moviesShimmer = findViewById(R.id.moviesShimmerView);
        seriesShimmer = findViewById(R.id.seriesShimmerView);
        tvProgress = findViewById(R.id.tvProgressBar);
        moviesProgress = findViewById(R.id.moviesProgressBar);
        seriesProgress = findViewById(R.id.seriesProgressBar);

        ImageView sourceImage = findViewById(R.id.imageView10);

        // Picks the header artwork. Offline art is used when there is no network; otherwise the
        // screen size is checked from large down to small. If none of the three size checks
        // matches, the image keeps whatever the layout set.
        if (AppUtils.isNetworkAvailable(this)) {
            if (AppUtils.isLargeScreen(this)) {
                sourceImage.setImageResource(R.drawable.ic_field_christmas_large);
            } else if (AppUtils.isMediumScreen(this)) {
                sourceImage.setImageResource(R.drawable.ic_field_christmas_medium);
            } else if (AppUtils.isSmallScreen(this)) {
                sourceImage.setImageResource(R.drawable.ic_field_christmas_small);
            }
        } else {
            sourceImage.setImageResource(R.drawable.ic_field_christmas_offline);
        }

        try {
            TextView dateText = findViewById(R.id.dashDateTextView);
            // SimpleDateFormat without a locale uses the default locale, giving an abbreviated
            // weekday, day of month, abbreviated month and four-digit year. Any failure only
            // prints a stack trace and leaves the text as the layout had it.
            DateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy");
            Calendar calendar = Calendar.getInstance();
            dateText.setText(dateFormat.format(calendar.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        findViewById(R.id.notificationImageView).setOnClickListener(this);
        findViewById(R.id.radioImageView).setOnClickListener(this);
        findViewById(R.id.downloadImageView).setOnClickListener(this);
        findViewById(R.id.profileImageView).setOnClickListener(this);
        findViewById(R.id.actionImageView).setOnClickListener(this);
        findViewById(R.id.hamburgerImageView).setOnClickListener(this);
        findViewById(R.id.liveTvImageView).setOnClickListener(this);
        findViewById(R.id.movieListImageView).setOnClickListener(this);
        findViewById(R.id.seriesListImageView).setOnClickListener(this);
        findViewById(R.id.categoriesImageView).setOnClickListener(this);
        findViewById(R.id.multipleScreenImageView).setOnClickListener(this);
        findViewById(R.id.catchUpImageView).setOnClickListener(this);
        findViewById(R.id.tvRefreshButton).setOnClickListener(this);
        findViewById(R.id.moviesRefreshButton).setOnClickListener(this);
        findViewById(R.id.seriesRefreshButton).setOnClickListener(this);
        // Download hides on a plain false, while radio hides only on an explicit Boolean.FALSE, so
        // a null from isRadioEnabled keeps the radio icon shown.
        if (!settings.isDownloadEnabled()) {
            findViewById(R.id.downloadImageView).setVisibility(View.GONE);
        }
        if (Boolean.FALSE.equals(settings.isRadioEnabled())) {
            findViewById(R.id.radioImageView).setVisibility(View.GONE);
        }
        // Long-press listeners carry the section index used throughout this class: 0 live TV, 1
        // movies, 2 series, matching the ticker indices further down.
        findViewById(R.id.liveTvImageView).setOnLongClickListener(new ChristmasDateLongClickListener(this, 0));
        findViewById(R.id.movieListImageView).setOnLongClickListener(new ChristmasDateLongClickListener(this, 1));
        findViewById(R.id.seriesListImageView).setOnLongClickListener(new ChristmasDateLongClickListener(this, 2));

        // Each label is drawn with isEmpty as the no-data flag and with overlays enabled, so a
        // section without a stored date starts covered. Each call also starts its own StatsTask,
        // so three start here.
        updateDateLabel(settings.getDate("date_tv").isEmpty(), "date_tv", true);
        updateDateLabel(settings.getDate("date_movies").isEmpty(), "date_movies", true);
        updateDateLabel(settings.getDate("date_series").isEmpty(), "date_series", true);

        // The startup load runs only with a network connection. It gets the server URL and
        // credentials built from the stored username and password; errors are printed and setup
        // continues.
        try {
            if (AppUtils.isNetworkAvailable(this)) {
                new LoadTask(new ChristmasMoviesCallback(this, 0), settings.getServerUrl(), RequestHelper.forCredentials(settings.getUsername(), settings.getPassword())).execute(new String[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The flag is compared to "1" ignoring case and reset to "0" before the ticker starts, so
        // a later onCreate, such as one after recreate, does not restart it unless the flag is set
        // again. The bar restarts at 0, and the live TV, categories, catch-up and multi-screen
        // overlays cover those tiles.
        if (StringsKt.equals(AppConfig.reloadLive, "1", true)) {
            try {
                AppConfig.reloadLive = "0";

                tvProgress.setVisibility(View.VISIBLE);
                tvProgressValue = 0;
                tvProgress.setProgress(tvProgressValue);

                findViewById(R.id.liveTvOverlayView).setVisibility(View.VISIBLE);
                findViewById(R.id.categoriesOverlayView).setVisibility(View.VISIBLE);
                findViewById(R.id.catchUpOverlayView).setVisibility(View.VISIBLE);
                findViewById(R.id.multipleScreenOverlayView).setVisibility(View.VISIBLE);

                tvHandler.postDelayed(new ChristmasProgressTicker(this, 0), 10L);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        // Same pattern for movies: only the movies tile is covered, and ticker index 1 runs on the
        // movies handler.
        if (StringsKt.equals(AppConfig.reloadMovies, "1", true)) {
            try {
                AppConfig.reloadMovies = "0";

                moviesProgress.setVisibility(View.VISIBLE);
                moviesProgressValue = 0;
                moviesProgress.setProgress(moviesProgressValue);

                findViewById(R.id.moviesOverlayView).setVisibility(View.VISIBLE);
                moviesHandler.postDelayed(new ChristmasProgressTicker(this, 1), 10L);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }

        // Same pattern for series, with ticker index 2 on the series handler and only the series
        // overlay shown.
        if (StringsKt.equals(AppConfig.reloadSeries, "1", true)) {
            try {
                AppConfig.reloadSeries = "0";

                seriesProgress.setVisibility(View.VISIBLE);
                seriesProgressValue = 0;
                seriesProgress.setProgress(seriesProgressValue);

                findViewById(R.id.seriesOverlayView).setVisibility(View.VISIBLE);
                seriesHandler.postDelayed(new ChristmasProgressTicker(this, 2), 10L);
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        }

        // On TV devices the live TV tile takes initial focus. Everything in the next block, ads
        // included, runs only when the device is not a TV.
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.liveTvImageView).requestFocus();
        }
        if (!AppUtils.isTvDevice(this)) {
            new M1_2(this).c();

            // One interstitial is preloaded when any of the five per-section interstitial switches
            // is on, using the single interstitial unit id from AppConfig.
            if (AppConfig.liveTvInterstitialEnabled || AppConfig.movieInterstitialEnabled || AppConfig.seriesInterstitialEnabled
                    || AppConfig.catchUpInterstitialEnabled || AppConfig.radioInterstitialEnabled) {
                Context applicationContext = getApplicationContext();
                AdRequestOptions options = new AdRequestOptions(8);
                PreparedAdRequest request = new PreparedAdRequest(options);
                Hc.a(applicationContext, AppConfig.interstitialAdUnitId, request, new InterstitialLoadListener());
            }

            // Rewarded ads load under their own switch and unit id. The extras bundle is attached
            // to the options before the request is prepared, so it travels with that request.
            if (AppConfig.rewardedAdsEnabled) {
                Context applicationContext = getApplicationContext();
                // Request non-personalized ads
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                AdRequestOptions options = new AdRequestOptions(8);
                options.putExtras(extras);
                PreparedAdRequest request = new PreparedAdRequest(options);
                RewardedAdLoader.load(applicationContext, AppConfig.rewardedAdUnitId, request, new RewardedLoadListener());
            }

        }
        // Runs on every onCreate, on TV devices too, including the onCreate that follows recreate.
        PushService.notifications().requestPermission(false, new PermissionResultHandler());

        // Posted 500 ms after setup on a separate handler, not on any of the three section
        // handlers.
        new Handler().postDelayed(new TaskDispatcher(9, this), 500);
    }

    /**
     * Redraws one section from its stored date. bool is true when that date is empty: the icon
     * becomes ic_active, the label is blank, overlays get 0 (VISIBLE) and the shimmer is hidden.
     * When bool is false, the icon is ic_in_active, the label reads Last updated plus the
     * formatted date, and overlays get 8 (GONE). Example: with date_movies stored and shimmer
     * enabled, bool is false, i3 is 8, the movies overlay goes and the shimmer shows with i6. z2
     * decides whether overlays are touched at all. A key outside the three cases changes nothing.
     */
    public final void updateDateLabel(Boolean bool, String str, boolean z2) {
        TextView textView;
        String str2;
        int i3;
        // i6 is the VISIBLE value, used when the shimmer should show.
        int i6 = 0;

        int drawableRes = Boolean.TRUE.equals(bool) ? R.drawable.ic_active : R.drawable.ic_in_active;
        // Overlays are shown while the section has no data yet
        if (Boolean.TRUE.equals(bool)) {
            i3 = 0;
        } else {
            i3 = 8;
        }

        switch (str) {
            case "date_tv":
                tvIcon.setImageDrawable(getResources().getDrawable(drawableRes));
                textView = dateTvText;
                if (Boolean.TRUE.equals(bool)) {
                    str2 = "";
                } else {
                    str2 = "Last updated: " + AppUtils.formatDate(settings.getDate("date_tv"));
                }
                textView.setText(str2);
                if (z2) {
                    findViewById(R.id.liveTvOverlayView).setVisibility(i3);
                    findViewById(R.id.categoriesOverlayView).setVisibility(i3);
                    findViewById(R.id.catchUpOverlayView).setVisibility(i3);
                    findViewById(R.id.multipleScreenOverlayView).setVisibility(i3);
                }
                // Boolean.FALSE.equals lets a null isShimmerEnabled count as "show", so the shimmer
                // appears only when data exists and the setting is not explicitly false.
                if (Boolean.TRUE.equals(bool) || Boolean.FALSE.equals(settings.isShimmerEnabled())) {
                    tvShimmer.setVisibility(8);
                } else {
                    tvShimmer.setVisibility(i6);
                }
                break;
            case "date_movies":
                moviesIcon.setImageDrawable(getResources().getDrawable(drawableRes));
                textView = dateMoviesText;
                if (Boolean.TRUE.equals(bool)) {
                    str2 = "";
                } else {
                    str2 = "Last updated: " + AppUtils.formatDate(settings.getDate("date_movies"));
                }
                textView.setText(str2);
                if (z2) {
                    findViewById(R.id.moviesOverlayView).setVisibility(i3);
                }
                if (Boolean.TRUE.equals(bool) || Boolean.FALSE.equals(settings.isShimmerEnabled())) {
                    moviesShimmer.setVisibility(8);
                } else {
                    moviesShimmer.setVisibility(i6);
                }
                break;
            case "date_series":
                seriesIcon.setImageDrawable(getResources().getDrawable(drawableRes));
                textView = dateSeriesText;
                if (Boolean.TRUE.equals(bool)) {
                    str2 = "";
                } else {
                    str2 = "Last updated: " + AppUtils.formatDate(settings.getDate("date_series"));
                }
                textView.setText(str2);
                if (z2) {
                    findViewById(R.id.seriesOverlayView).setVisibility(i3);
                }
                if (Boolean.TRUE.equals(bool) || Boolean.FALSE.equals(settings.isShimmerEnabled())) {
                    seriesShimmer.setVisibility(8);
                } else {
                    seriesShimmer.setVisibility(i6);
                }
                break;
        }

        // Starts after every call whatever the key, so onCreate and the refresh branch of onResume
        // each start three.
        new StatsTask(this, 0).execute(new String[0]);

    }

    /**
     * Syncs live TV as section 0 when online. Offline, it hides the TV bar and shows a short
     * connection-error toast, leaving the stored date and the labels unchanged.
     */
    public final void refreshTv() {
        if (AppUtils.isNetworkAvailable(this)) {
            new ContentSyncTask(this, new ChristmasSeriesCallback(this, 1), 0).execute(new String[0]);
            return;
        }
        tvProgress.setVisibility(8);
        ToastUtils.show(this, getString(R.string.error_connection), 0);
    }

    /**
     * Movies counterpart of refreshTv, using section 1 and hiding the movies bar when offline.
     */
    public final void refreshMovies() {
        if (AppUtils.isNetworkAvailable(this)) {
            new ContentSyncTask(this, new ChristmasMoviesCallback(this, 1), 1).execute(new String[0]);
            return;
        }
        moviesProgress.setVisibility(8);
        ToastUtils.show(this, getString(R.string.error_connection), 0);
    }

    /**
     * Series counterpart, using section 2 and hiding the series bar when offline.
     */
    public final void refreshSeries() {
        if (AppUtils.isNetworkAvailable(this)) {
            new ContentSyncTask(this, new ChristmasSeriesCallback(this, 0), 2).execute(new String[0]);
            return;
        }
        seriesProgress.setVisibility(8);
        ToastUtils.show(this, getString(R.string.error_connection), 0);
    }

    /**
     * Gate for screens that need live TV data. A non-empty date_tv counts as loaded. Otherwise the
     * no-data dialog opens with account callback 5, and the false result tells the caller not to
     * navigate.
     */
    public final boolean isTvDataLoaded() {
        if (!settings.getDate("date_tv").isEmpty()) {
            return true;
        }
        DialogHelper.showNoDataDialog(this, new ChristmasAccountCallback(this, 5));
        return false;
    }

    /**
     * Reads switch_snow_fall with a default of true, so snow shows until it is switched off. Every
     * particle in the array taken from the view gets the same active flag, and then the view is
     * set to 0 (shown) or 8 (gone). A null array skips only the particle loop. Any exception, such
     * as a missing view, is printed and ignored.
     */
    public final void updateSnowfall() {
        try {
            SnowfallView snowfallView = findViewById(R.id.snow_fall);
            if (Boolean.TRUE.equals(((SharedPreferences) settings.preferences).getBoolean("switch_snow_fall", true))) {
                SnowParticle[] snowFlakes = snowfallView.O;
                if (snowFlakes != null) {
                    for (SnowParticle snowFlake : snowFlakes) {
                        snowFlake.active = true;
                    }
                }
            } else {
                SnowParticle[] snowFlakes = snowfallView.O;
                if (snowFlakes != null) {
                    for (SnowParticle snowFlake2 : snowFlakes) {
                        snowFlake2.active = false;
                    }
                }
            }
            snowfallView.setVisibility(Boolean.TRUE.equals(((SharedPreferences) settings.preferences).getBoolean("switch_snow_fall", true)) ? 0 : 8);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        // TV devices handle back the default way; other devices get the exit dialog instead of
        // closing the screen at once.
        if (AppUtils.isTvDevice(this)) {
            super.onBackPressed();
        } else {
            DialogHelper.showExitDialog(this);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on the down event and routed to onBackPressed, so the exit dialog also
        // appears for hardware back.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onBackPressed();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        // Each flag is cleared before acting on it, so the work happens once each time the flag is
        // set. The refresh redraws all three sections and the snowfall. recreate then rebuilds the
        // activity, and super.onResume still runs afterwards.
        if (Boolean.TRUE.equals(AppConfig.refreshDashboard)) {
            AppConfig.refreshDashboard = false;
            updateDateLabel(settings.getDate("date_tv").isEmpty(), "date_tv", true);
            updateDateLabel(settings.getDate("date_movies").isEmpty(), "date_movies", true);
            updateDateLabel(settings.getDate("date_series").isEmpty(), "date_series", true);
            updateSnowfall();
        }
        if (Boolean.TRUE.equals(AppConfig.recreateDashboard)) {
            AppConfig.recreateDashboard = false;
            recreate();
        }
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        // Pending progress ticks are dropped so none runs after the screen is gone.
        tvHandler.removeCallbacksAndMessages(null);
        moviesHandler.removeCallbacksAndMessages(null);
        seriesHandler.removeCallbacksAndMessages(null);
        try {
            // Closing is wrapped so that a failure is only printed and super.onDestroy still runs.
            database.close();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Section tiles fetch data when their date is empty and open their list otherwise. Refresh
     * buttons act the other way round: when data exists they ask for confirmation through the
     * refresh dialog, with the date key and account callback 2, 3 or 4; when it does not, they
     * fetch directly. Catch-up, categories, multi-screen and radio open only after isTvDataLoaded
     * passes; the remaining shortcuts open every time.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.movieListImageView) {
            if (settings.getDate("date_movies").isEmpty()) {
                refreshMovies();
            } else {
                startActivity(new Intent(this, MovieActivity.class));
            }
        } else if (id == R.id.seriesListImageView) {
            if (settings.getDate("date_series").isEmpty()) {
                refreshSeries();
            } else {
                startActivity(new Intent(this, SeriesActivity.class));
            }
        } else if (id == R.id.actionImageView) {
            // Logout goes through a confirmation dialog that carries account callback 6.
            DialogHelper.showLogoutDialog(this, new ChristmasAccountCallback(this, 6));
        } else if (id == R.id.liveTvImageView) {
            if (settings.getDate("date_tv").isEmpty()) {
                refreshTv();
            } else {
                startActivity(new Intent(this, LiveTvActivity.class));
            }
        } else if (id == R.id.moviesRefreshButton) {
            if (!settings.getDate("date_movies").isEmpty()) {
                DialogHelper.showRefreshDialog(this, "date_movies", new ChristmasAccountCallback(this, 3));
            } else {
                refreshMovies();
            }
        } else if (id == R.id.catchUpImageView) {
            // A false result has already shown the no-data dialog, so nothing more happens here.
            if (isTvDataLoaded()) {
                startActivity(new Intent(this, CatchUpActivity.class));
            }
        } else if (id == R.id.hamburgerImageView) {
            startActivity(new Intent(this, SettingActivity.class));
        } else if (id == R.id.categoriesImageView) {
            if (isTvDataLoaded()) {
                startActivity(new Intent(this, CategoriesActivity.class));
            }
        } else if (id == R.id.notificationImageView) {
            startActivity(new Intent(this, NotificationsActivity.class));
        } else if (id == R.id.multipleScreenImageView) {
            if (isTvDataLoaded()) {
                startActivity(new Intent(this, MultipleScreenActivity.class));
            }
        } else if (id == R.id.radioImageView) {
            if (isTvDataLoaded()) {
                startActivity(new Intent(this, RadioActivity.class));
            }
        } else if (id == R.id.downloadImageView) {
            startActivity(new Intent(this, DownloadActivity.class));
        } else if (id == R.id.profileImageView) {
            startActivity(new Intent(this, ProfileActivity.class));
        } else if (id == R.id.tvRefreshButton) {
            if (!settings.getDate("date_tv").isEmpty()) {
                DialogHelper.showRefreshDialog(this, "date_tv", new ChristmasAccountCallback(this, 2));
            } else {
                refreshTv();
            }
        } else if (id == R.id.seriesRefreshButton) {
            if (!settings.getDate("date_series").isEmpty()) {
                DialogHelper.showRefreshDialog(this, "date_series", new ChristmasAccountCallback(this, 4));
            } else {
                refreshSeries();
            }
        }
    }

    static {
        ZERO = 0;
    }
}
