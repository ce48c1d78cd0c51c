/*
 * Runs a landscape home dashboard that shows whether live TV, movie and series data are stored,
 * lets the user open each section or refresh its data, and sends the other cards to their own
 * screens. onCreate builds the helpers, binds the views, fills the date and profile labels and
 * starts a category load. For each content type whose AppConfig reload flag is "1", it also starts
 * a progress animation on that type's own handler. The session keys "date_tv", "date_movies" and
 * "date_series" record whether data exists, and an empty value means none. The per-type fields and
 * methods are public, so classes in app.ui.callbacks can reach them; those classes are built with
 * this activity and an index. onDestroy cancels the handlers and closes the database.
 */
package tv.player.activity.ui;

import app.adrequest.AdRequestData;
import app.common.AdRequestBuilder;
import app.task.ContentSyncTask;
import app.task.LoadTask;
import app.ui.callbacks.BlackPantherActionHandler;
import app.ui.callbacks.BlackPantherLoadListener;
import app.ui.callbacks.BlackPantherLongClickListener;
import app.ui.callbacks.BlackPantherProgressRunnable;
import app.ui.callbacks.BlackPantherRequestCallback;

import dialog.DialogHelper;

import app.permission.PermissionCallback;
import app.permission.PermissionManager;

import database.AppDatabase;

import toast.ToastUtils;

import kotlin.text.StringsKt;

import config.AppConfig;

import app.ads.AdLoadListener;
import app.ads.InterstitialLoadListener;

import app.interstitial.InterstitialLoader;

import dialog.LoadingDialog;

import request.MovieRequest;

import api.ApiClient;

import android.annotation.SuppressLint;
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
import com.google.android.gms.internal.measurement.M1_2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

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

public class BlackPantherActivity extends AppCompatActivity implements View.OnClickListener {
    public RequestHelper requestManager;

    /**
     * Supplies stored login details, feature switches and the per-type date strings; every check
     * in this class treats an empty date string as no data loaded for that type.
     */
    public ApiClient session;
    /**
     * Created in onCreate and closed in onDestroy, where a failing close is only logged.
     */
    public AppDatabase closeable;
    public LoadingDialog helper;

    /**
     * Per-type views, each group in the order live TV, movies, series; updateDateLabel picks a set
     * by its type key.
     */
    public TextView tvLastUpdatedText, moviesLastUpdatedText, seriesLastUpdatedText;
    public ImageView tvIcon, moviesIcon, seriesIcon;
    public ProgressBar tvProgressBar, moviesProgressBar, seriesProgressBar;

    /**
     * One handler per type, so onDestroy can cancel each type's pending progress ticks. Each is
     * built with no Looper argument while the activity is constructed, so it posts to that
     * thread's looper.
     */
    public final Handler tvProgressHandler = new Handler();
    public final Handler moviesProgressHandler = new Handler();
    public final Handler seriesProgressHandler = new Handler();

    /**
     * Each counter is reset to 0 just before that type's first progress tick is posted.
     */
    public int tvProgressCount = 0, moviesProgressCount = 0, seriesProgressCount = 0;
    /**
     * Passed as index 0 to the listener, runnable and callback constructors; literal 1 and 2 take
     * its place elsewhere.
     */
    public static final int zero = 0;

    @Override
    public final int setContentViewID() {
        return R.layout.activity_main_black;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation and window setup happen right after super.onCreate and before any view
        // lookup.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupWindow(this);
        AppUtils.hideSystemUi(this);
        AppUtils.keepScreenOn(this);
        findViewById(R.id.linear_main).setBackgroundResource(AppUtils.getBackgroundRes(this));

        requestManager = new RequestHelper(this, 4);
        session = new ApiClient(this);
        closeable = new AppDatabase(this);
        helper = new LoadingDialog(this);

        // Initialize views
        tvLastUpdatedText = findViewById(R.id.last_update_live);
        moviesLastUpdatedText = findViewById(R.id.last_update_movies);
        seriesLastUpdatedText = findViewById(R.id.last_update_series);

        tvIcon = findViewById(R.id.icon_live);
        moviesIcon = findViewById(R.id.icon_movies);
        seriesIcon = findViewById(R.id.icon_series);

        tvProgressBar = findViewById(R.id.progressbar_live);
        moviesProgressBar = findViewById(R.id.progressbar_movies);
        seriesProgressBar = findViewById(R.id.progressbar_series);

        // Only when online does this icon show the login kind. Code, account and playlist login
        // are checked in that order, so the first match wins. Online with no match leaves the
        // image set in the layout, and offline always shows the sync icon.
        ImageView syncIcon = findViewById(R.id.ic_play_movie_img);
        if (AppUtils.isNetworkAvailable(this)) {
            if (AppUtils.isCodeLogin(this)) {
                syncIcon.setImageResource(R.drawable.ic_play_server_3);
            } else if (AppUtils.isAccountLogin(this)) {
                syncIcon.setImageResource(R.drawable.ic_play_server_1);
            } else if (AppUtils.isPlaylistLogin(this)) {
                syncIcon.setImageResource(R.drawable.ic_cast_channels);
            }
        } else {
            syncIcon.setImageResource(R.drawable.ic_sync);
        }

        // The pattern gives the short day name, an unpadded day number, the short month name and a
        // four-digit year in the default locale. On any failure the label keeps its layout text.
        try {
            Date currentTime = Calendar.getInstance().getTime();
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMM yyyy");
            String date = sdf.format(currentTime);
            TextView currentDate = findViewById(R.id.date_text);
            currentDate.setText(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set click listeners
        findViewById(R.id.card_all_notification).setOnClickListener(this);
        findViewById(R.id.card_downloads).setOnClickListener(this);
        findViewById(R.id.card_radio).setOnClickListener(this);
        findViewById(R.id.card_profile).setOnClickListener(this);
        findViewById(R.id.logout_button).setOnClickListener(this);
        findViewById(R.id.setting_button).setOnClickListener(this);
        findViewById(R.id.live_tv_card).setOnClickListener(this);
        findViewById(R.id.movies_card).setOnClickListener(this);
        findViewById(R.id.series_card).setOnClickListener(this);
        findViewById(R.id.card_category).setOnClickListener(this);
        findViewById(R.id.card_multi_screen).setOnClickListener(this);
        findViewById(R.id.card_catch_up).setOnClickListener(this);
        findViewById(R.id.update_live_button).setOnClickListener(this);
        findViewById(R.id.update_movies_button).setOnClickListener(this);
        findViewById(R.id.update_series_button).setOnClickListener(this);

        // Downloads are hidden when disabled. Radio is hidden only when its flag equals
        // Boolean.FALSE, so a null flag leaves the radio card visible.
        if (!session.isDownloadEnabled()) {
            findViewById(R.id.card_downloads).setVisibility(View.GONE);
        }

        if (Boolean.FALSE.equals(session.isRadioEnabled())) {
            findViewById(R.id.card_radio).setVisibility(View.GONE);
        }

        // Long click listeners
        findViewById(R.id.live_tv_card).setOnLongClickListener(new BlackPantherLongClickListener(this,zero));
        findViewById(R.id.movies_card).setOnLongClickListener(new BlackPantherLongClickListener(this,1));
        findViewById(R.id.series_card).setOnLongClickListener(new BlackPantherLongClickListener(this,2));

        // Passes true when no date is stored, which shows the update icon and a blank label.
        // Because dismiss is true, the date rows are also shown. For example, an empty
        // "date_movies" makes date_layout_movies visible, while a stored one hides it and shows
        // the formatted date.
        updateDateLabel(session.getString("date_tv").isEmpty(), "date_tv", true);
        updateDateLabel(session.getString("date_movies").isEmpty(), "date_movies", true);
        updateDateLabel(session.getString("date_series").isEmpty(), "date_series", true);

        // The expiry value is read from the raw preferences with a default of "0" and formatted
        // with the pattern "MMMM dd, yyyy".
        if (session.isLoggedIn()) {
            TextView username = findViewById(R.id.profile_name);
            String usernameLabelText = getString(R.string.user_name) + " " + session.getProfileName();
            username.setText(usernameLabelText);
            TextView expiry = findViewById(R.id.exp_date);
            String expText = getString(R.string.exp_date) + " "
                    + AppUtils.formatDate(((SharedPreferences) session.preferences).getString("exp_date", "0"), "MMMM dd, yyyy");
            expiry.setText(expText);
        }

        // Runs only when online. It builds a request from the stored username and password and
        // runs LoadTask against the stored server URL, with the callback indexed 0.
        if (AppUtils.isNetworkAvailable(this)) {
            BlackPantherRequestCallback fetchCategory = new BlackPantherRequestCallback(this, zero);
            String url = session.getServerUrl();
            String user = session.getUsername();
            String pass = session.getPassword();
            MovieRequest request = RequestHelper.forCredentials(user, pass);
            new LoadTask(fetchCategory, url, request).execute();
        }

        // Start the progress animation for content whose load was just requested
        if(StringsKt.equals(AppConfig.reloadLive, "1", true)) {
            try {
                AppConfig.reloadLive = "0";
                // The bar is shown at 0 and the counter reset before the first tick is posted 10
                // ms later, so the runnable starts from a known state.
                tvProgressBar.setVisibility(View.VISIBLE);
                tvProgressCount = 0;
                tvProgressBar.setProgress(0);
                findViewById(R.id.date_layout_tv).setVisibility(View.VISIBLE);
                findViewById(R.id.date_icon_tv).setVisibility(View.VISIBLE);
                findViewById(R.id.divider_tv).setVisibility(View.VISIBLE);
                findViewById(R.id.date_text_tv).setVisibility(View.VISIBLE);
                tvProgressHandler.postDelayed(new BlackPantherProgressRunnable(this,zero), 10L);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Same start-up as live TV, using the movie views, counter and handler with runnable index
        // 1.
        if(StringsKt.equals(AppConfig.reloadMovies, "1", true)) {
            try {
                AppConfig.reloadMovies = "0";
                moviesProgressBar.setVisibility(View.VISIBLE);
                moviesProgressCount = 0;
                moviesProgressBar.setProgress(0);
                findViewById(R.id.date_layout_movies).setVisibility(View.VISIBLE);
                moviesProgressHandler.postDelayed(new BlackPantherProgressRunnable(this, 1), 10L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Same again for series, with runnable index 2.
        if(StringsKt.equals(AppConfig.reloadSeries, "1", true)) {
            try {
                AppConfig.reloadSeries = "0";
                seriesProgressBar.setVisibility(View.VISIBLE);
                seriesProgressCount = 0;
                seriesProgressBar.setProgress(0);
                findViewById(R.id.date_layout_series).setVisibility(View.VISIBLE);
                seriesProgressHandler.postDelayed(new BlackPantherProgressRunnable(this, 2), 10L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // On TV devices the live TV card takes initial focus.
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.live_tv_card).requestFocus();
        }

        // Ad loading happens only on non-TV devices. A native ad is requested when any of the five
        // ad flags is set. An interstitial is requested when nonPersonalizedAds is set, with the
        // extra "npa" set to "1". Both requests get the application context rather than the
        // activity.
        if (!AppUtils.isTvDevice(this)) {
            new M1_2(this).c();
            if (AppConfig.adFlagA || AppConfig.adFlagB || AppConfig.adFlagC || AppConfig.adFlagD || AppConfig.adFlagE) {
                Context context = getApplicationContext();
                AdRequestBuilder typeOfAds = new AdRequestBuilder(8);
                AdRequestData adRequest = new AdRequestData(typeOfAds);
                Hc.a(context, AppConfig.nativeAdUnitId, adRequest, new AdLoadListener());
            }

            if (AppConfig.nonPersonalizedAds) {
                Context context = getApplicationContext();
                Bundle extras = new Bundle();
                extras.putString("npa","1");
                AdRequestBuilder typeOfAds = new AdRequestBuilder(8);
                typeOfAds.setExtras(extras);
                AdRequestData adRequest = new AdRequestData(typeOfAds);
                InterstitialLoader.load(context, AppConfig.interstitialAdUnitId, adRequest, new InterstitialLoadListener());
            }
        }

        // Runs last in onCreate on every launch, passing false and a fresh callback.
        PermissionManager.getInstance().requestPermission(false, new PermissionCallback());
    }

    @SuppressLint("SetTextI18n")
    public final void updateDateLabel(Boolean flag, String type, boolean dismiss) {
        Boolean flagTemp = Boolean.TRUE;
        int iconResource = flagTemp.equals(flag) ? R.drawable.ic_update : R.drawable.ic_check_mark;
        int visibility = flagTemp.equals(flag) ? View.VISIBLE : View.GONE;

        switch (type) {
            case "date_tv":
                tvIcon.setImageDrawable(getResources().getDrawable(iconResource));
                tvLastUpdatedText.setText(flagTemp.equals(flag) ? "" :
                        "Last updated: " + AppUtils.formatDate(session.getDate("date_tv")));
                if (dismiss) {
                    // Live TV has four separate date views to toggle; movies and series each
                    // toggle a single layout.
                    findViewById(R.id.date_icon_tv).setVisibility(visibility);
                    findViewById(R.id.divider_tv).setVisibility(visibility);
                    findViewById(R.id.date_text_tv).setVisibility(visibility);
                    findViewById(R.id.date_layout_tv).setVisibility(visibility);
                }
                break;

            case "date_movies":
                moviesIcon.setImageDrawable(getResources().getDrawable(iconResource));
                moviesLastUpdatedText.setText(flagTemp.equals(flag) ? "" :
                        "Last updated: " + AppUtils.formatDate(session.getDate("date_movies")));
                if (dismiss) findViewById(R.id.date_layout_movies).setVisibility(visibility);
                break;

            case "date_series":
                seriesIcon.setImageDrawable(getResources().getDrawable(iconResource));
                seriesLastUpdatedText.setText(flagTemp.equals(flag) ? "" :
                        "Last updated: " + AppUtils.formatDate(session.getDate("date_series")));
                if (dismiss) findViewById(R.id.date_layout_series).setVisibility(visibility);
                break;
        }
    }

    /**
     * Online, starts a ContentSyncTask for type 0. Offline, it hides the live progress bar, which
     * an earlier reload may have shown, and shows a connect-to-internet toast.
     */
    public final void updateTv() {
        if (AppUtils.isNetworkAvailable(this)) {
            new ContentSyncTask(this, new BlackPantherLoadListener(this,1), 0).execute();
        } else {
            tvProgressBar.setVisibility(View.GONE);
            ToastUtils.show(this, getString(R.string.connect_internet), 0);
        }
    }


    /**
     * Same as updateTv for type 1, using the movie progress bar.
     */
    public final void updateMovies() {
        if (AppUtils.isNetworkAvailable(this)) {
            new ContentSyncTask(this, new BlackPantherRequestCallback(this,1), 1).execute();
        } else {
            moviesProgressBar.setVisibility(View.GONE);
            ToastUtils.show(this, getString(R.string.connect_internet), 0);
        }
    }

    /**
     * Same as updateTv for type 2, using the series progress bar.
     */
    public final void updateSeries() {
        if (AppUtils.isNetworkAvailable(this)) {
            new ContentSyncTask(this, new BlackPantherLoadListener(this, 0), 2).execute();
        } else {
            seriesProgressBar.setVisibility(View.GONE);
            ToastUtils.show(this, getString(R.string.connect_internet), 0);
        }
    }

    @Override
    public void onClick(View view) {
        // Update buttons ask for confirmation through the refresh dialog when data is already
        // stored, and load at once when it is not. Section cards open their screen when data is
        // stored, and otherwise start the load instead. Action handler indices are 2, 3 and 4 for
        // the live, movie and series refresh, 1 for logout and 7 for the no-data dialog.
        switch (view.getId()) {
            case R.id.update_live_button:
                if (!session.getString("date_tv").isEmpty()) {
                    DialogHelper.showRefreshDialog(this, "date_tv", new BlackPantherActionHandler(this,2));
                } else {
                    updateTv();
                }
                break;
            case R.id.update_movies_button:
                if (!session.getString("date_movies").isEmpty()) {
                    DialogHelper.showRefreshDialog(this, "date_movies", new BlackPantherActionHandler(this,3));
                } else {
                    updateMovies();
                }
                break;
            case R.id.update_series_button:
                if (!session.getString("date_series").isEmpty()) {
                    DialogHelper.showRefreshDialog(this, "date_series", new BlackPantherActionHandler(this,4));
                } else {
                    updateSeries();
                }
                break;
            case R.id.live_tv_card:
                if (!session.getString("date_tv").isEmpty()) {
                    startActivity(new Intent(this, LiveTvActivity.class));
                } else {
                    updateTv();
                }
                break;
            case R.id.movies_card:
                if (!session.getString("date_movies").isEmpty()) {
                    startActivity(new Intent(this, MovieActivity.class));
                } else {
                    updateMovies();
                }
                break;
            case R.id.series_card:
                if (!session.getString("date_series").isEmpty()) {
                    startActivity(new Intent(this, SeriesActivity.class));
                } else {
                    updateSeries();
                }
                break;
            case R.id.setting_button:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.card_profile:
                startActivity(new Intent(this, ProfileActivity.class));
                break;
            case R.id.logout_button:
                // Logout is never done directly; it only runs through the dialog's handler.
                DialogHelper.showLogoutDialog(this, new BlackPantherActionHandler(this,1));
                break;
            case R.id.card_downloads:
                startActivity(new Intent(this, DownloadActivity.class));
                break;
            // Catch-up, radio, multi-screen and categories all depend on stored live TV data, so
            // each is gated by isTvDataLoaded.
            case R.id.card_catch_up:
                if (isTvDataLoaded()) {
                    startActivity(new Intent(this, CatchUpActivity.class));
                }

                break;
            case R.id.card_all_notification:
                startActivity(new Intent(this, NotificationsActivity.class));
                break;
            case R.id.card_radio:
                if (isTvDataLoaded()) {
                    startActivity(new Intent(this, RadioActivity.class));
                }
                break;
            case R.id.card_multi_screen:
                if (isTvDataLoaded()) {
                    startActivity(new Intent(this, MultipleScreenActivity.class));
                }
                break;
            case R.id.card_category:
                if (isTvDataLoaded()) {
                    startActivity(new Intent(this, CategoriesActivity.class));
                }
                break;
        }
    }

    // Without stored live TV data, prompts the user to load it first
    public final boolean isTvDataLoaded() {
        // Returns true when "date_tv" is non-empty. Otherwise it shows the no-data dialog and
        // returns false, so the caller opens nothing.
        if (!session.getString("date_tv").isEmpty()){
            return true;
        }else {
            DialogHelper.showNoDataDialog(this, new BlackPantherActionHandler(this,7));
        }
        return false;
    }


    @Override
    public final void onBackPressed() {
        // TV devices get the default back behaviour, which finishes this screen; other devices get
        // an exit confirmation dialog.
        if (AppUtils.isTvDevice(this)) {
            super.onBackPressed();
        } else {
            DialogHelper.showExitDialog(this);
        }
    }

    @Override
    public final void onResume() {
        // The flag is cleared before recreate so the new instance's onResume does not recreate
        // again. TRUE.equals also keeps a null flag from throwing.
        if (Boolean.TRUE.equals(AppConfig.recreateDashboard)) {
            AppConfig.recreateDashboard = false;
            recreate();
        }
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        // Pending progress ticks are dropped so none runs after the screen is gone.
        tvProgressHandler.removeCallbacksAndMessages(null);
        moviesProgressHandler.removeCallbacksAndMessages(null);
        seriesProgressHandler.removeCallbacksAndMessages(null);
        try {
            // The handlers above are cleared before the database is closed.
            closeable.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press is consumed here and sent through onBackPressed, so the TV and
        // exit-dialog handling applies to the key too; every other key goes to the default
        // handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
