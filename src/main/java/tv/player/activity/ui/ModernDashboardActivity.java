/*
 * Runs the app's main dashboard screen. onCreate locks landscape, builds the session, database,
 * content store and helpers, binds the text views, loads a background and tile icons, and wires
 * click, focus and long-click listeners. It then starts a login task when a network is available,
 * consumes the AppConfig reload flags by clearing the matching stored dates, and fills in account
 * details. onClick routes each view by id: the live, movie, series, multiscreen and catch-up tiles
 * open their screen only when the matching stored date is non-empty, and otherwise start a sync
 * task or show a no-data dialog. onResume consumes the refresh and recreate flags and runs an
 * expiry check; onDestroy drops pending handler work and closes the database.
 */
package tv.player.activity.ui;

import runnables.PostedRunnable;

import config.AppConfig;

import app.ui.callbacks.DashboardActionHandler;
import app.ui.callbacks.DashboardFocusHandler;
import app.ui.callbacks.DashboardLongClickHandler;
import app.ui.callbacks.DashboardLoginCallback;
import app.ui.callbacks.DashboardDialogCallback;

import dialog.DialogHelper;

import app.task.ExpiryCheckTask;
import app.task.ContentSyncTask;
import app.task.LoadTask;

import app.callbacks.BackgroundTask;

import database.AppDatabase;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dialog.LoadingDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import request.RequestHelper;
import database.ContentStore;

import java.io.IOException;

import api.ApiClient;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import tv.player.R;
import tv.player.activity.CategoriesActivity;
import tv.player.activity.DownloadActivity;
import tv.player.activity.LiveTvActivity;
import tv.player.activity.MovieActivity;
import tv.player.activity.MultipleScreenActivity;
import tv.player.activity.NotificationsActivity;
import tv.player.activity.ProfileActivity;
import tv.player.activity.SeriesActivity;
import tv.player.activity.UsersListActivity;
import tv.player.activity.catchup.CatchUpActivity;
import tv.player.activity.epg.EPGTwoActivity;
import tv.player.activity.setting.SettingActivity;
import tv.player.util.AppCompatActivity;
import tv.player.util.AppUtils;

public class ModernDashboardActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Passed as the second argument to the login, dialog and action callbacks built with it; other
     * calls in this class pass the literals 1 or 2 in that same position.
     */
    public final static int SCREEN_ID = 0;

    public ApiClient session;
    public AppDatabase database;
    public ContentStore store;
    public ImageView backgroundView;
    public TextView clockView;
    public TextView dateView;
    public TextView timeView;
    public TextView serverView;
    public TextView versionView;
    public TextView expiryView;
    public TextView usernameView;
    public TextView statusView;
    public TextView liveCountText, movieCountText, seriesCountText;
    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the activity; it
     * carries the runnable posted in onCreate and is emptied in onDestroy.
     */
    public final Handler handler = new Handler();
    public LoadingDialog themeHelper;
    public RequestHelper imageLoader;

    public ModernDashboardActivity() {
        new Handler();
        new Handler();
        new Handler();
    }

    @Override
    public final int setContentViewID() {
        // Every findViewById call in onCreate expects its id to exist in this layout.
        return R.layout.activity_modern_dashboard;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupWindow(this);
        AppUtils.applyTheme(this);
        AppUtils.applyLocale(this);
        // session must exist before the preference reads below, because every stored URL and
        // account value is read through session.preferences.
        session = new ApiClient(this);
        database = new AppDatabase(this);
        store = new ContentStore(this);
        imageLoader = new RequestHelper(this, 4);
        themeHelper = new LoadingDialog(this);

        // ========== VIEWS INITIALIZATION ==========
        backgroundView = findViewById(R.id.dashboard_background);

        clockView = findViewById(R.id.dashboard_clock);
        timeView = findViewById(R.id.dashboard_seconds);

        serverView = findViewById(R.id.dashboard_server);
        versionView = findViewById(R.id.dashboard_version);
        expiryView = findViewById(R.id.dashboard_expiry);
        usernameView = findViewById(R.id.dashboard_username);
        statusView = findViewById(R.id.dashboard_status);
        dateView = findViewById(R.id.dashboard_date);
        liveCountText = findViewById(R.id.dashboard_live_count);
        movieCountText = findViewById(R.id.dashboard_movie_count);
        seriesCountText = findViewById(R.id.dashboard_series_count);

        // ========== BACKGROUND FROM SETTINGS OR BUNDLED ASSET ==========
        ImageView backgroundIV = backgroundView;
        // The empty default means no URL is configured, which sends control to the bundled asset
        // check in the else branch.
        String backgroundUrl = ((SharedPreferences) session.preferences).getString("dashboard_bg", "");
        if (backgroundUrl != null && !backgroundUrl.isEmpty()) {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide
                    .with(this)
                    .load(backgroundUrl)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .placeholder(R.drawable.dashboard_background_default))
                    .error(R.drawable.dashboard_background_default))
                    .into(backgroundIV);
        } else {
            try {
                // getAssets().list returns the file names in the custom asset folder, and the
                // exact name bg_dashboard.png must be among them for the asset to be loaded.
                if (java.util.Arrays.asList(getAssets().list("custom")).contains("bg_dashboard.png")) {
                    Glide.with(this).load("file:///android_asset/custom/bg_dashboard.png")
                            .into(backgroundIV);
                } else {
                    backgroundIV.setImageResource(R.drawable.dashboard_background_default);
                }
            } catch (IOException ignored) {
                // If the asset folder cannot be read, the bundled drawable is used instead.
                backgroundIV.setImageResource(R.drawable.dashboard_background_default);
            }
        }

        // ========== DASHBOARD ICONS (CONFIGURED URL OR DEFAULT DRAWABLE) ==========
        ImageView liveIcon = findViewById(R.id.dashboard_icon_live);

        // Each icon call passes a stored URL, a fallback drawable and a key. Favorites and
        // catch-up pass null instead of a URL, and the EPG tile reads icon_epg but passes the
        // playlists drawable and key.
        String liveIconUrl = ((SharedPreferences) session.preferences).getString("icon_live", "");
        AppUtils.loadDashboardIcon(this, liveIcon, liveIconUrl, R.drawable.ic_dashboard_live, "live");

        ImageView movieIcon = findViewById(R.id.dashboard_icon_movies);

        String movieIconUrl = ((SharedPreferences) session.preferences).getString("icon_movies", "");
        AppUtils.loadDashboardIcon(this, movieIcon, movieIconUrl, R.drawable.ic_dashboard_movies, "movies");

        ImageView seriesIcon = findViewById(R.id.dashboard_icon_series);

        String seriesIconUrl = ((SharedPreferences) session.preferences).getString("icon_series", "");
        AppUtils.loadDashboardIcon(this, seriesIcon, seriesIconUrl, R.drawable.ic_dashboard_series, "series");

        ImageView favIcon = findViewById(R.id.dashboard_icon_favorites);

        AppUtils.loadDashboardIcon(this, favIcon, null, R.drawable.ic_dashboard_favorites, "favorites");

        ImageView catchupIcon = findViewById(R.id.dashboard_icon_catchup);

        AppUtils.loadDashboardIcon(this, catchupIcon, null, R.drawable.ic_dashboard_catchup, "catchup");

        ImageView epgIcon = findViewById(R.id.dashboard_icon_epg);

        String epgIconUrl = ((SharedPreferences) session.preferences).getString("icon_epg", "");
        AppUtils.loadDashboardIcon(this, epgIcon, epgIconUrl, R.drawable.ic_dashboard_playlists, "playlists");

        // All thirteen views share this activity as their click listener; onClick tells them apart
        // by view id.
        findViewById(R.id.dashboard_tile_live).setOnClickListener(this);
        findViewById(R.id.dashboard_tile_movies).setOnClickListener(this);
        findViewById(R.id.dashboard_tile_series).setOnClickListener(this);
        findViewById(R.id.dashboard_tile_multiscreen).setOnClickListener(this);
        findViewById(R.id.dashboard_tile_catchup).setOnClickListener(this);
        findViewById(R.id.dashboard_tile_epg).setOnClickListener(this);
        findViewById(R.id.dashboard_tile_categories).setOnClickListener(this);
        findViewById(R.id.dashboard_switch_user).setOnClickListener(this);
        findViewById(R.id.dashboard_settings).setOnClickListener(this);
        findViewById(R.id.dashboard_profile).setOnClickListener(this);
        findViewById(R.id.dashboard_notifications).setOnClickListener(this);
        findViewById(R.id.dashboard_downloads).setOnClickListener(this);
        findViewById(R.id.dashboard_logout).setOnClickListener(this);

        // One focus handler instance is shared by the seven content tiles; the other buttons get
        // none.
        DashboardFocusHandler focusListener = new DashboardFocusHandler();
        findViewById(R.id.dashboard_tile_live).setOnFocusChangeListener(focusListener);
        findViewById(R.id.dashboard_tile_movies).setOnFocusChangeListener(focusListener);
        findViewById(R.id.dashboard_tile_series).setOnFocusChangeListener(focusListener);
        findViewById(R.id.dashboard_tile_multiscreen).setOnFocusChangeListener(focusListener);
        findViewById(R.id.dashboard_tile_catchup).setOnFocusChangeListener(focusListener);
        findViewById(R.id.dashboard_tile_epg).setOnFocusChangeListener(focusListener);
        findViewById(R.id.dashboard_tile_categories).setOnFocusChangeListener(focusListener);

        // Only the live, movie and series tiles get long-click handlers, numbered 0, 1 and 2, the
        // same numbers onClick passes as the last ContentSyncTask argument for those tiles.
        findViewById(R.id.dashboard_tile_live).setOnLongClickListener(new DashboardLongClickHandler(this, 0));
        findViewById(R.id.dashboard_tile_movies).setOnLongClickListener(new DashboardLongClickHandler(this, 1));
        findViewById(R.id.dashboard_tile_series).setOnLongClickListener(new DashboardLongClickHandler(this, 2));

        // Posted, not run inline, so it runs after onCreate returns; if it is still pending at
        // destruction, onDestroy removes it.
        handler.post(new PostedRunnable(8, this));

        // Any exception, including one from the session getters or the credential helper, is
        // printed and swallowed so the rest of onCreate still runs.
        try {
            if (AppUtils.isNetworkAvailable(this)) {
                new LoadTask(new DashboardLoginCallback(this, SCREEN_ID),
                        session.getServerUrl(), RequestHelper.forCredentials(session.getUsername(), session.getPassword()))
                        .execute(new String[0]);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        // Each flag is reset to "0" before acting, so it is consumed once. Clearing date_tv is
        // what onClick tests: if getDate then returns empty, the next Live tap calls syncPlaylists
        // instead of opening LiveTvActivity.
        if (AppConfig.reloadLive.equals("1")) {
            AppConfig.reloadLive = "0";
            session.clearDate("date_tv");
            // Each set flag starts its own refresh on top of the unconditional one below, so with
            // all three flags set, four background tasks start.
            refreshAccountInfo();
        }

        if (AppConfig.reloadMovies.equals("1")) {
            AppConfig.reloadMovies = "0";
            session.clearDate("date_movies");
            refreshAccountInfo();
        }

        if (AppConfig.reloadSeries.equals("1")) {
            AppConfig.reloadSeries = "0";
            session.clearDate("date_series");
            refreshAccountInfo();
        }

        refreshAccountInfo();
        // Reads preferences synchronously, so it shows the values stored at this moment, separate
        // from the background task started just before.
        updateAccountInfo();

        // On TV devices the live tile takes initial focus so D-pad navigation has a starting
        // point.
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.dashboard_tile_live).requestFocus();
        }
    }

    /**
     * Starts a content sync with type 0 and a dialog callback; without a network nothing happens
     * and no message is shown.
     */
    public final void syncPlaylists() {
        if (AppUtils.isNetworkAvailable(this))
            new ContentSyncTask(this, new DashboardDialogCallback(this, SCREEN_ID), 0).execute(new String[0]);
    }

    public final void refreshAccountInfo() {
        new BackgroundTask(9, this).execute(new Void[0]);
    }

    /**
     * When no one is logged in, the views keep whatever text the layout gives them.
     */
    public final void updateAccountInfo() {
        if (session.isLoggedIn()) {

            String username = session.getUsername().toUpperCase();
            usernameView.setText(username);

            // Falls back to "0" when no expiry is stored; the formatted result is upper-cased, so
            // the month abbreviation from the MMM pattern shows in capitals.
            String expDateRaw = ((SharedPreferences) session.preferences).getString("exp_date", "0");
            String formattedExp = AppUtils.formatDate(expDateRaw, "dd MMM yyyy");
            expiryView.setText(formattedExp.toUpperCase());

            String appStatus = ((SharedPreferences) session.preferences).getString("app_activation_status", "");
            if (appStatus != null && !appStatus.isEmpty()) {
                // Shortens the stored text, so a status of exactly "TRIAL EXP" is shown as
                // "TRIAL"; an empty or missing status hides the view with GONE, which also frees
                // its layout space.
                appStatus = appStatus.replace("TRIAL EXP", "TRIAL");
                statusView.setText(appStatus);
            } else {
                statusView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.dashboard_tile_live) {
            // A non-empty date_tv is taken as proof that live data has been loaded; an empty one
            // triggers a sync instead of navigation.
            if (!session.getDate("date_tv").isEmpty()) {
                startActivity(new Intent(this, LiveTvActivity.class));
            } else {
                syncPlaylists();
            }
        } else if (id == R.id.dashboard_tile_movies) {
            if (!session.getDate("date_movies").isEmpty()) {
                startActivity(new Intent(this, MovieActivity.class));
            } else {
                // For movies and series, no network means the tap does nothing visible.
                if (AppUtils.isNetworkAvailable(this)) {
                    new ContentSyncTask(this, new DashboardLoginCallback(this, 1), 1).execute(new String[0]);
                }
            }
        } else if (id == R.id.dashboard_tile_series) {
            if (!session.getDate("date_series").isEmpty()) {
                startActivity(new Intent(this, SeriesActivity.class));
            } else {
                if (AppUtils.isNetworkAvailable(this)) {
                    new ContentSyncTask(this, new DashboardDialogCallback(this, 1), 2).execute(new String[0]);
                }
            }
        } else if (id == R.id.dashboard_tile_multiscreen) {
            // Multiscreen and catch-up depend on the live data date, but offer a no-data dialog
            // instead of starting a sync.
            if (!session.getDate("date_tv").isEmpty()) {
                startActivity(new Intent(this, MultipleScreenActivity.class));
            } else {
                DialogHelper.showNoDataDialog(this, new DashboardActionHandler(this, SCREEN_ID));
            }
        } else if (id == R.id.dashboard_tile_catchup) {
            if (!session.getDate("date_tv").isEmpty()) {
                startActivity(new Intent(this, CatchUpActivity.class));
            } else {
                DialogHelper.showNoDataDialog(this, new DashboardActionHandler(this, SCREEN_ID));
            }
        } else if (id == R.id.dashboard_tile_epg) {
            // EPG and categories open without checking any stored date.
            startActivity(new Intent(this, EPGTwoActivity.class));
        } else if (id == R.id.dashboard_tile_categories) {
            startActivity(new Intent(this, CategoriesActivity.class));
        } else if (id == R.id.dashboard_switch_user) {
            Intent intent = new Intent(this, UsersListActivity.class);
            // The extra from with value xtream travels with the intent to the user list screen.
            intent.putExtra("from", "xtream");
            startActivity(intent);
        } else if (id == R.id.dashboard_settings) {
            startActivity(new Intent(this, SettingActivity.class));
        } else if (id == R.id.dashboard_profile) {
            startActivity(new Intent(this, ProfileActivity.class));
        } else if (id == R.id.dashboard_notifications) {
            startActivity(new Intent(this, NotificationsActivity.class));
        } else if (id == R.id.dashboard_downloads) {
            startActivity(new Intent(this, DownloadActivity.class));
        } else if (id == R.id.dashboard_logout) {
            // Logout goes through a confirmation dialog whose action handler is built with 1, not
            // SCREEN_ID.
            DialogHelper.showLogoutDialog(this, new DashboardActionHandler(this, 1));
        }
    }

    @Override
    public final void onBackPressed() {
        // On TV devices Back takes the default path, which finishes the activity; other devices
        // ask first through the exit dialog.
        if (AppUtils.isTvDevice(this)) {
            super.onBackPressed();
        } else {
            DialogHelper.showExitDialog(this);
        }
    }

    @Override
    public final void onDestroy() {
        // A null token removes every pending callback and message on this handler, so nothing
        // posted here runs after destruction; this happens before the database is closed.
        handler.removeCallbacksAndMessages(null);
        database.close();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Both flags are reset before acting so each is honoured once. recreate runs last because
        // it rebuilds the activity, which runs onCreate again.
        if (AppConfig.refreshDashboard) {
            AppConfig.refreshDashboard = false;
            refreshAccountInfo();
        }

        if (AppConfig.recreateDashboard) {
            AppConfig.recreateDashboard = false;
            recreate();
        }

        // onResume also follows onCreate, so the expiry check runs on first display as well as on
        // every return to this screen, but only when a network is available.
        if (AppUtils.isNetworkAvailable(this)) {
            new ExpiryCheckTask(this, new DashboardLoginCallback(this, 2)).execute(new String[0]);
        }
    }
}
