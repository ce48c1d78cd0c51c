/*
 * Runs the V-theme dashboard for three sections: live TV, movies and series. A section counts as
 * loaded when its stored date (date_tv, date_movies or date_series) is non-empty. On create it
 * labels each section from that date, starts a login check with LoadTask when online, and plays a
 * closing progress animation for any section whose AppConfig reload flag reads "1". Tapping an
 * unloaded section starts a ContentSyncTask for it, a loaded section opens its screen, and
 * categories, catch-up and multi-screen first require live TV data. AppConfig flags checked in
 * onResume redraw or recreate the screen.
 */
package tv.player.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import request.RequestHelper;
import database.ContentStore;

import api.ApiClient;
import app.task.ContentSyncTask;
import app.task.LoadTask;
import app.ui.callbacks.SeriesTvCallback;
import app.ui.callbacks.StatsTask;
import app.ui.callbacks.VUIAccountCallback;
import app.ui.callbacks.VUIDateLongClickListener;
import app.ui.callbacks.VUILoginCallback;
import app.ui.callbacks.VUIProgressTicker;
import config.AppConfig;
import database.AppDatabase;
import dialog.DialogHelper;
import dialog.LoadingDialog;
import toast.ToastUtils;
import tv.player.R;
import tv.player.activity.CategoriesActivity;
import tv.player.activity.LiveTvActivity;
import tv.player.activity.MovieActivity;
import tv.player.activity.MultipleScreenActivity;
import tv.player.activity.SeriesActivity;
import tv.player.activity.catchup.CatchUpActivity;
import tv.player.activity.setting.SettingActivity;
import tv.player.util.AppCompatActivity;
import tv.player.util.AppUtils;

/** The "V" theme home screen: live TV, movies and series tiles with their counts, load dates and sync progress. */
public class VUIActivity extends AppCompatActivity implements View.OnClickListener {
    public static int DEFAULT_STATE = 0;
    public ApiClient session;
    /**
     * Set in onCreate to the same ApiClient as session, so both names read the same values.
     */
    public ApiClient settings;
    public AppDatabase database;
    /** The content store whose section counts the stats task reads. */
    public ContentStore store;
    public LoadingDialog loadingDialog;
    /**
     * Set in onCreate to the same dialog as loadingDialog.
     */
    public LoadingDialog progressDialog;
    /**
     * Despite their names, these hold the live, movies and series count labels, in that order.
     */
    public TextView titleText, subtitleText, footerText;
    public ProgressBar tvProgress, moviesProgress, seriesProgress;
    /**
     * There is one Handler per section, so each section's ticker posts run on their own handler
     * and are all cleared in onDestroy.
     */
    public final Handler tvHandler = new Handler();
    public final Handler moviesHandler = new Handler();
    public final Handler seriesHandler = new Handler();
    public int tvProgressValue = 0;
    public int moviesProgressValue = 0;
    /**
     * Reset to zero by startTicker for section 2, just as the two counters below are for sections
     * 0 and 1.
     */
    public int seriesProgressCount = 0;
    /** Counters of the closing bars played after a sync elsewhere (VUIProgressTicker). */
    public int tvProgressCount = 0;
    public int moviesProgressCount = 0;

    @Override
    public int setContentViewID() {
        return R.layout.activity_main_vui;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = new ApiClient(this);
        settings = session;
        database = new AppDatabase(this);
        store = new ContentStore(this);
        loadingDialog = new LoadingDialog(this);
        progressDialog = loadingDialog;
        titleText = findViewById(R.id.vui_live_count);
        subtitleText = findViewById(R.id.vui_movies_count);
        footerText = findViewById(R.id.vui_series_count);
        tvProgress = findViewById(R.id.vui_live_progress);
        moviesProgress = findViewById(R.id.vui_movies_progress);
        seriesProgress = findViewById(R.id.vui_series_progress);
        // All eight views share this activity's onClick, which tells them apart by view id.
        int[] tiles = {R.id.vui_live_tile, R.id.vui_movies_tile, R.id.vui_series_tile, R.id.vui_categories_tile,
                R.id.vui_catchup_tile, R.id.vui_multiscreen_tile, R.id.vui_settings_button, R.id.vui_logout_button};
        for (int id : tiles) {
            findViewById(id).setOnClickListener(this);
        }
        // Long presses pass the section number: 0 live, 1 movies, 2 series. This matches the
        // numbering used by startTicker and ContentSyncTask below.
        findViewById(R.id.vui_live_tile).setOnLongClickListener(new VUIDateLongClickListener(this, 0));
        findViewById(R.id.vui_movies_tile).setOnLongClickListener(new VUIDateLongClickListener(this, 1));
        findViewById(R.id.vui_series_tile).setOnLongClickListener(new VUIDateLongClickListener(this, 2));
        // An empty stored date means the section has no data, so its tiles are covered. Each of
        // these three calls also starts its own StatsTask.
        updateCategoryStatus(session.getDate("date_tv").isEmpty(), "date_tv", true);
        updateCategoryStatus(session.getDate("date_movies").isEmpty(), "date_movies", true);
        updateCategoryStatus(session.getDate("date_series").isEmpty(), "date_series", true);
        if (AppUtils.isNetworkAvailable(this)) {
            try {
                // The credential check runs only when a network is available. Any exception while
                // building or starting the task is printed, and the screen carries on without it.
                new LoadTask(new VUILoginCallback(this, 0), session.getServerUrl(), RequestHelper.forCredentials(session.getUsername(), session.getPassword())).execute(new String[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A finished sync elsewhere asks this screen to play the closing part of each section's bar.
        if ("1".equals(AppConfig.reloadLive)) {
            // The flag is set back to "0" before the ticker starts, so one request plays the
            // animation once, even if the activity is later recreated.
            AppConfig.reloadLive = "0";
            startTicker(tvProgress, tvHandler, 0);
        }
        if ("1".equals(AppConfig.reloadMovies)) {
            AppConfig.reloadMovies = "0";
            startTicker(moviesProgress, moviesHandler, 1);
        }
        if ("1".equals(AppConfig.reloadSeries)) {
            AppConfig.reloadSeries = "0";
            startTicker(seriesProgress, seriesHandler, 2);
        }
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.vui_live_tile).requestFocus();
        }
    }

    /**
     * Shows the bar from zero, resets that section's counter and shows its upload cover. It then
     * posts the first VUIProgressTicker step after 10 ms on the given handler. Any section number
     * other than 0 or 1 takes the series branch.
     */
    private void startTicker(ProgressBar bar, Handler handler, int section) {
        bar.setVisibility(View.VISIBLE);
        bar.setProgress(0);
        if (section == 0) {
            tvProgressCount = 0;
            findViewById(R.id.upload_tv).setVisibility(View.VISIBLE);
        } else if (section == 1) {
            moviesProgressCount = 0;
            findViewById(R.id.upload_movies).setVisibility(View.VISIBLE);
        } else {
            seriesProgressCount = 0;
            findViewById(R.id.upload_series).setVisibility(View.VISIBLE);
        }
        handler.postDelayed(new VUIProgressTicker(this, section), 10L);
    }

    /** Shows a section's load date, or covers its tiles when it has no data (only when coverTiles is set), then recounts. */
    public final void updateCategoryStatus(boolean empty, String key, boolean coverTiles) {
        // Example: for date_movies with a stored date, the text is the last-updated string with
        // the formatted date and the cover is GONE. With an empty date, the text is the not-loaded
        // string and the cover is VISIBLE.
        String text = empty ? getString(R.string.section_not_loaded) : getString(R.string.section_last_updated, AppUtils.formatDate(session.getDate(key)));
        int cover = empty ? View.VISIBLE : View.GONE;
        // Live TV toggles four views, the favourites tile among them; movies and series toggle one
        // each. A key matching none of the three changes no view but still starts the recount.
        if ("date_tv".equals(key)) {
            ((TextView) findViewById(R.id.vui_live_date)).setText(text);
            if (coverTiles) {
                findViewById(R.id.upload_tv).setVisibility(cover);
                findViewById(R.id.upload_tv_title).setVisibility(cover);
                findViewById(R.id.upload_tv_icon).setVisibility(cover);
                findViewById(R.id.upload_favorites).setVisibility(cover);
            }
        } else if ("date_movies".equals(key)) {
            ((TextView) findViewById(R.id.vui_movies_date)).setText(text);
            if (coverTiles) {
                findViewById(R.id.upload_movies).setVisibility(cover);
            }
        } else if ("date_series".equals(key)) {
            ((TextView) findViewById(R.id.vui_series_date)).setText(text);
            if (coverTiles) {
                findViewById(R.id.upload_series).setVisibility(cover);
            }
        }
        // The recount runs after every call, whatever key or coverTiles value was passed.
        new StatsTask(this, 3).execute(new String[0]);
    }

    public final void updateDateLabel(boolean empty, String key, boolean coverTiles) {
        // Passes its arguments unchanged to updateCategoryStatus.
        updateCategoryStatus(empty, key, coverTiles);
    }

    /**
     * Syncing needs a connection; offline, the bar is hidden and a short connection-error toast is
     * shown. Live TV syncs as section 0 with SeriesTvCallback kind 1. Movies and series below use
     * sections 1 and 2 with their own callbacks.
     */
    public final void fetchTvData() {
        if (AppUtils.isNetworkAvailable(this)) {
            new ContentSyncTask(this, new SeriesTvCallback(this, 1), 0).execute(new String[0]);
            return;
        }
        tvProgress.setVisibility(View.GONE);
        ToastUtils.show(this, getString(R.string.error_connection), 0);
    }

    public final void fetchMovieData() {
        if (AppUtils.isNetworkAvailable(this)) {
            new ContentSyncTask(this, new VUILoginCallback(this, 1), 1).execute(new String[0]);
            return;
        }
        moviesProgress.setVisibility(View.GONE);
        ToastUtils.show(this, getString(R.string.error_connection), 0);
    }

    public final void fetchSeriesData() {
        if (AppUtils.isNetworkAvailable(this)) {
            new ContentSyncTask(this, new SeriesTvCallback(this, 0), 2).execute(new String[0]);
            return;
        }
        seriesProgress.setVisibility(View.GONE);
        ToastUtils.show(this, getString(R.string.error_connection), 0);
    }

    /** Live TV data gates the screens built on it; without it the no-data dialog offers to load it. */
    private boolean hasTvData() {
        if (!session.getDate("date_tv").isEmpty()) {
            return true;
        }
        DialogHelper.showNoDataDialog(this, new VUIAccountCallback(this, 1));
        return false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Each content tile also serves as its load button: with no stored date it syncs that
        // section instead of opening its screen.
        if (id == R.id.vui_live_tile) {
            if (session.getDate("date_tv").isEmpty()) {
                fetchTvData();
            } else {
                startActivity(new Intent(this, LiveTvActivity.class));
            }
        } else if (id == R.id.vui_movies_tile) {
            if (session.getDate("date_movies").isEmpty()) {
                fetchMovieData();
            } else {
                startActivity(new Intent(this, MovieActivity.class));
            }
        } else if (id == R.id.vui_series_tile) {
            if (session.getDate("date_series").isEmpty()) {
                fetchSeriesData();
            } else {
                startActivity(new Intent(this, SeriesActivity.class));
            }
        } else if (id == R.id.vui_categories_tile) {
            if (hasTvData()) {
                startActivity(new Intent(this, CategoriesActivity.class));
            }
        } else if (id == R.id.vui_catchup_tile) {
            if (hasTvData()) {
                startActivity(new Intent(this, CatchUpActivity.class));
            }
        } else if (id == R.id.vui_multiscreen_tile) {
            if (hasTvData()) {
                startActivity(new Intent(this, MultipleScreenActivity.class));
            }
        } else if (id == R.id.vui_settings_button) {
            startActivity(new Intent(this, SettingActivity.class));
        } else if (id == R.id.vui_logout_button) {
            // Logout confirms through a dialog that gets the same VUIAccountCallback kind 1 as the
            // no-data dialog.
            DialogHelper.showLogoutDialog(this, new VUIAccountCallback(this, 1));
        }
    }

    @Override
    public void onResume() {
        // Each flag is cleared before acting, so a request is handled once. When both flags are
        // set, the labels are redrawn before recreate runs.
        if (AppConfig.refreshDashboard) {
            AppConfig.refreshDashboard = false;
            updateCategoryStatus(session.getDate("date_tv").isEmpty(), "date_tv", true);
            updateCategoryStatus(session.getDate("date_movies").isEmpty(), "date_movies", true);
            updateCategoryStatus(session.getDate("date_series").isEmpty(), "date_series", true);
        }
        if (AppConfig.recreateDashboard) {
            AppConfig.recreateDashboard = false;
            recreate();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Dropping pending posts stops VUIProgressTicker steps from running against the views of a
        // destroyed screen.
        tvHandler.removeCallbacksAndMessages(null);
        moviesHandler.removeCallbacksAndMessages(null);
        seriesHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
