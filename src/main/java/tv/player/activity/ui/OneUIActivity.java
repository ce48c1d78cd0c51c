/*
 * Runs the main dashboard, which shows three content sections: live TV, movies and series. Each
 * section has an icon, a "last updated" label, a shimmer and a progress bar, and its state comes
 * from whether sessionManager holds a stored date for its tag ("date_tv", "date_movies",
 * "date_series"). onCreate binds the views and listeners, paints each section through
 * updateCategoryStatus, starts a LoadTask with the stored credentials, and starts progress
 * animations for any AppConfig reload flag set to "1". A click on a section opens its activity
 * when the date exists, or starts a ContentSyncTask through the fetch methods when it is empty.
 * onResume and onDestroy use shared static flags and the three per-section Handlers.
 */
package tv.player.activity.ui;

import app.dispatch.TaskDispatcher;

import app.ui.callbacks.OneUiActionHandler;
import app.ui.callbacks.OneUiLongClickListener;
import app.ui.callbacks.OneUiProgressRunnable;
import app.ui.callbacks.OneUiRequestCallback;
import app.ui.callbacks.OneUiResponseCallback;
import app.ui.callbacks.StatsTask;

import dialog.DialogHelper;

import app.task.ContentSyncTask;
import app.task.LoadTask;

import app.ads.listener.AdListener;
import app.ads.listener.InterstitialListener;

import database.AppDatabase;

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
import android.widget.Toast;

import request.MovieRequest;

import request.RequestHelper;
import com.google.android.gms.internal.ads.Hc;
import database.ContentStore;
import com.google.android.gms.internal.measurement.M1_2;

import app.ads.request.NavigateRunnable;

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

import app.permission.PermissionCallback;
import app.permission.PermissionManager;

import toast.ToastUtils;

import config.AppConfig;

import kotlin.text.StringsKt;

import dialog.LoadingDialog;

import app.common.AdRequestBuilder;

import app.ads.loader.InterstitialLoader;

import app.focus.FocusChangeHandler;

public class OneUIActivity extends AppCompatActivity implements View.OnClickListener
{

    public RequestHelper requestManager;
    /**
     * Holds the stored section dates, the credentials and the feature flags; an empty getDate(tag)
     * is the single test for "section not loaded" used throughout this class.
     */
    public ApiClient sessionManager;
    /**
     * Opened in onCreate and closed in onDestroy.
     */
    public AppDatabase database;
    /**
     * Filled by updateCategoryStatus with "Last updated: <date>" or an empty string.
     */
    public TextView tvLastUpdated, movieLastUpdated, seriesLastUpdated;
    public ContentStore store;
    public ImageView tvIcon, movieIcon, seriesIcon;
    public TextView label1, label2, label3;
    /**
     * Shown only when the section has data and shimmer is not switched off.
     */
    public ShimmerEffects tvShimmer, movieShimmer, seriesShimmer;
    public ProgressBar tvProgressBar, movieProgressBar, seriesProgressBar;
    /**
     * Each section has its own Handler, so its progress runnables can be posted and cleared on
     * their own; the no-argument constructor binds each one to the thread that builds the
     * activity.
     */
    public final Handler tvHandler = new Handler();
    public final Handler movieHandler = new Handler();
    public final Handler seriesHandler = new Handler();
    /**
     * Each counter is reset to 0 in onCreate, just before that section's first progress runnable
     * is posted.
     */
    public int tvProgressCount = 0, movieProgressCount = 0, seriesProgressCount = 0;
    public LoadingDialog dataHelper;

    /**
     * Used as the live-TV index for OneUiProgressRunnable, alongside the literal 1 for movies and
     * 2 for series.
     */
    public static final int DEFAULT_STATE = 0;

    /**
     * Repaints one section from whether its stored date is empty. Example: dataEmpty=true for
     * "date_tv" gives the red border and an empty label, shows the four live-TV extras when
     * fromLaunch is true, and hides the shimmer. dataEmpty=false gives the white border and a
     * formatted date, hides the extras, and shows the shimmer unless shimmer is explicitly
     * disabled. A tag matching no case changes no view, but the stats task still runs.
     */
    public final void updateCategoryStatus(Boolean dataEmpty, String tag, boolean fromLaunch)
    {
        // A null dataEmpty counts as "not empty", because only Boolean.TRUE selects the red
        // border.
        int backgroundId = Boolean.TRUE.equals(dataEmpty) ? R.drawable.red_border : R.drawable.white_border;
        boolean isVisible = Boolean.TRUE.equals(dataEmpty);
        // The stored date is read and formatted only when the section is not empty, so an empty
        // date is never passed to formatDate here.
        String lastUpdatedText = !Boolean.TRUE.equals(dataEmpty) ? "Last updated: " + AppUtils.formatDate(sessionManager.getDate(tag)) : "";
        switch (tag)
        {
            case "date_tv":
                tvIcon.setImageDrawable(getResources().getDrawable(backgroundId));
                tvLastUpdated.setText(lastUpdatedText);
                // The extra actions follow the empty state only when fromLaunch is true; every
                // call in this class passes true.
                if(fromLaunch) findViewById(R.id.addNotification).setVisibility(isVisible ? View.VISIBLE : View.GONE);
                if(fromLaunch) findViewById(R.id.removeNotification).setVisibility(isVisible ? View.VISIBLE : View.GONE);
                if(fromLaunch) findViewById(R.id.epgClick).setVisibility(isVisible ? View.VISIBLE : View.GONE);
                if(fromLaunch) findViewById(R.id.favoriteClick).setVisibility(isVisible ? View.VISIBLE : View.GONE);
                // A null from isShimmerEnabled keeps the shimmer visible, because only an explicit
                // FALSE hides it.
                if(!Boolean.TRUE.equals(dataEmpty) && !Boolean.FALSE.equals(sessionManager.isShimmerEnabled()))
                    tvShimmer.setVisibility(View.VISIBLE);
                else
                    tvShimmer.setVisibility(View.GONE);
                break;
            case "date_movies":
                movieIcon.setImageDrawable(getResources().getDrawable(backgroundId));
                movieLastUpdated.setText(lastUpdatedText);
                if(fromLaunch) findViewById(R.id.recentlyWatchClickMovie).setVisibility(isVisible ? View.VISIBLE : View.GONE);
                if(!Boolean.TRUE.equals(dataEmpty) && !Boolean.FALSE.equals(sessionManager.isShimmerEnabled()))
                    movieShimmer.setVisibility(View.VISIBLE);
                else
                    movieShimmer.setVisibility(View.GONE);
                break;
            case "date_series":
                seriesIcon.setImageDrawable(getResources().getDrawable(backgroundId));
                seriesLastUpdated.setText(lastUpdatedText);
                if(fromLaunch) findViewById(R.id.recentlyWatchClickSeries).setVisibility(isVisible ? View.VISIBLE : View.GONE);
                if(!Boolean.TRUE.equals(dataEmpty) && !Boolean.FALSE.equals(sessionManager.isShimmerEnabled()))
                    seriesShimmer.setVisibility(View.VISIBLE);
                else
                    seriesShimmer.setVisibility(View.GONE);
                break;
        }

        // Runs after every call, whatever the tag, so onCreate and a dashboard refresh each start
        // three of these tasks.
        StatsTask playerStat = new StatsTask(this, 2);
        playerStat.execute();
    }

    /**
     * Loads the live-TV content when a network is available: a ContentSyncTask with type 0 and a
     * OneUiResponseCallback with code 1. With no network it hides the progress bar and shows a
     * short toast.
     */
    public final void fetchTvData()
    {
        if (AppUtils.isNetworkAvailable(this))
        {
            ContentSyncTask loadDataTask = new ContentSyncTask(this, new OneUiResponseCallback(this, 1), 0);
            loadDataTask.execute();
        }
        else
        {
            tvProgressBar.setVisibility(View.GONE);
            ToastUtils.show(this, getString(R.string.no_network), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Same flow for movies, with type 1. Note that it uses OneUiRequestCallback with code 1, not
     * the response callback used by the other two sections.
     */
    public final void fetchMovieData()
    {
        if (AppUtils.isNetworkAvailable(this))
        {
            ContentSyncTask loadDataTask = new ContentSyncTask(this, new OneUiRequestCallback(this, 1), 1);
            loadDataTask.execute();
        }
        else
        {
            movieProgressBar.setVisibility(View.GONE);
            ToastUtils.show(this, getString(R.string.no_network), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Same flow for series, with type 2 and OneUiResponseCallback code 0.
     */
    public final void fetchSeriesData()
    {
        if (AppUtils.isNetworkAvailable(this))
        {
            ContentSyncTask loadDataTask = new ContentSyncTask(this, new OneUiResponseCallback(this, 0), 2);
            loadDataTask.execute();
        }
        else
        {
            seriesProgressBar.setVisibility(View.GONE);
            ToastUtils.show(this, getString(R.string.no_network), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Guards the screens that need live-TV data (radio, categories, catch-up, multi-screen). When
     * no live-TV date is stored, it shows the no-data dialog with action code 6 and returns false
     * so the caller opens nothing.
     */
    public final boolean isTvDataReady()
    {
        if (sessionManager.getDate("date_tv").isEmpty())
        {
            DialogHelper.showNoDataDialog(this, new OneUiActionHandler(this, 6));
            return false;
        }
        return true;
    }

    /**
     * Attaches the shared focus handler (mode 2). An id missing from the layout is skipped instead
     * of throwing.
     */
    public final void setFocusListener(int viewId)
    {
        final View view = findViewById(viewId);
        if (view == null)
        {
            return;
        }
        view.setOnFocusChangeListener(new FocusChangeHandler(2, this));
    }

    @Override
    public final int setContentViewID()
    {
        // Layout resource for this screen, returned to the base class.
        return R.layout.activity_oneui;
    }

    @Override
    public final void onBackPressed()
    {
        // TV devices take the default back behaviour; every other device gets an exit confirmation
        // dialog. onKeyDown also routes the Back key here.
        if (AppUtils.isTvDevice(this))
        {
            super.onBackPressed();
        }
        else
        {
            DialogHelper.showExitDialog(this);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The dashboard is locked to landscape before any view is read.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.applyLocale(this);
        AppUtils.applyTheme(this);
        AppUtils.setupWindow(this);

        findViewById(R.id.mainImg).setBackgroundResource(AppUtils.getBackgroundRes(this));

        // Creates the helpers that the rest of the class uses; every later method assumes onCreate
        // has set these fields.
        requestManager = new RequestHelper(this, 4);
        sessionManager = new ApiClient(this);
        database = new AppDatabase(this);
        store = new ContentStore(this);
        dataHelper = new LoadingDialog(this);
        tvLastUpdated = findViewById(R.id.tvLastUpdated);
        movieLastUpdated = findViewById(R.id.movieLastUpdated);
        seriesLastUpdated = findViewById(R.id.seriesLastUpdated);
        tvIcon = findViewById(R.id.tvIcon);
        movieIcon = findViewById(R.id.moviesIcon);
        seriesIcon = findViewById(R.id.seriesIcon);
        label1 = findViewById(R.id.LabelOne);
        label2 = findViewById(R.id.LabelTwo);
        label3 = findViewById(R.id.LabelThree);
        tvShimmer = findViewById(R.id.tvLayShimmer);
        movieShimmer = findViewById(R.id.movieLayShimmer);
        seriesShimmer = findViewById(R.id.seriesLayShimmer);
        tvProgressBar = findViewById(R.id.tvProgressBar);
        movieProgressBar = findViewById(R.id.movieProgressBar);
        seriesProgressBar = findViewById(R.id.seriesProgressBar);

        // When online, the icon shows the login type. If none of the three login checks matches,
        // the icon keeps its layout default. When offline, the offline icon wins whatever the
        // login type.
        final ImageView appIcon = findViewById(R.id.appIcon);
        if (AppUtils.isNetworkAvailable(this))
        {
            if(AppUtils.isCodeLogin(this))
            {
                appIcon.setImageResource(R.drawable.ic_dialog_encode);
            }
            else if(AppUtils.isPlaylistLogin(this))
            {
                appIcon.setImageResource(R.drawable.ic_network_playlist);
            }
            else if(AppUtils.isAccountLogin(this))
            {
                appIcon.setImageResource(R.drawable.ic_app);
            }
        }
        else
        {
            appIcon.setImageResource(R.drawable.ic_offline);
        }

        try
        {
            final TextView tvDate = findViewById(R.id.dateTv);
            // The pattern gives the weekday, day, abbreviated month and four-digit year in the
            // default locale. Any failure is only printed, so the header date stays blank.
            SimpleDateFormat sdformat = new SimpleDateFormat("EEE, d MMM yyyy");
            final String dateTime = sdformat.format(Calendar.getInstance().getTime());
            tvDate.setText(dateTime);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // All fifteen clickable views share this activity's onClick, which tells them apart by
        // view id.
        findViewById(R.id.notificationsClick).setOnClickListener(this);
        findViewById(R.id.radioClick).setOnClickListener(this);
        findViewById(R.id.downloadClick).setOnClickListener(this);
        findViewById(R.id.profileClick).setOnClickListener(this);
        findViewById(R.id.optionsClick).setOnClickListener(this);
        findViewById(R.id.settingsClick).setOnClickListener(this);
        findViewById(R.id.live_tv).setOnClickListener(this);
        findViewById(R.id.movies).setOnClickListener(this);
        findViewById(R.id.series).setOnClickListener(this);
        findViewById(R.id.categoriesClick).setOnClickListener(this);
        findViewById(R.id.multiScreenClick).setOnClickListener(this);
        findViewById(R.id.catchUpClick).setOnClickListener(this);
        findViewById(R.id.tv_card).setOnClickListener(this);
        findViewById(R.id.movie_card).setOnClickListener(this);
        findViewById(R.id.series_card).setOnClickListener(this);

        // The download entry hides whenever downloads are disabled. Radio, below, hides only on an
        // explicit FALSE, so a null flag leaves it visible.
        if (!sessionManager.isDownloadEnabled())
        {
            findViewById(R.id.downloadClick).setVisibility(View.GONE);
        }

        if (Boolean.FALSE.equals(sessionManager.isRadioEnabled()))
        {
            findViewById(R.id.radioClick).setVisibility(View.GONE);
        }

        // The long-click codes 0, 1 and 2 follow the same section order as the fetch types and
        // progress indices.
        findViewById(R.id.live_tv).setOnLongClickListener(new OneUiLongClickListener(this, 0));

        findViewById(R.id.movies).setOnLongClickListener(new OneUiLongClickListener(this, 1));

        findViewById(R.id.series).setOnLongClickListener(new OneUiLongClickListener(this, 2));

        setFocusListener(R.id.live_tv);
        setFocusListener(R.id.movies);
        setFocusListener(R.id.series);
        setFocusListener(R.id.categoriesClick);
        setFocusListener(R.id.multiScreenClick);
        setFocusListener(R.id.catchUpClick);

        // Paints all three sections from the stored dates before any load starts, so a section
        // that was loaded before shows its date at once.
        updateCategoryStatus(sessionManager.getDate("date_tv").isEmpty(), "date_tv", true);
        updateCategoryStatus(sessionManager.getDate("date_movies").isEmpty(), "date_movies", true);
        updateCategoryStatus(sessionManager.getDate("date_series").isEmpty(), "date_series", true);

        // The welcome name and validity line are filled only for a logged-in session. A missing
        // "exp_date" is formatted from the default "0".
        if (sessionManager.isLoggedIn())
        {
            final TextView accountName = findViewById(R.id.accountName);
            accountName.setText(getString(R.string.welcome) + " " + sessionManager.getProfileName());

            final String value = getString(R.string.valid_time) + " " + AppUtils.formatDate(((SharedPreferences) sessionManager.preferences).getString("exp_date", "0"), "MMMM dd, yyyy");
            final TextView premTime = findViewById(R.id.premiumTime);
            premTime.setText(value);
        }
        
        try
        {
            if (AppUtils.isNetworkAvailable(this))
            {
                // Starts a load against the stored server URL with a request built from the stored
                // username and password. Any exception while building it is printed and the screen
                // carries on; offline, nothing is sent.
                final OneUiRequestCallback callback = new OneUiRequestCallback(this, 0);
                final String content = sessionManager.getServerUrl();
                final String username = sessionManager.getUsername();
                final String password = sessionManager.getPassword();
                final MovieRequest request = RequestHelper.forCredentials(username, password);
                LoadTask loadTask = new LoadTask(callback, content, request);
                loadTask.execute();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        // Pending loads requested before this screen opened start with a progress animation
        if (StringsKt.equals(AppConfig.reloadLive, "1", true))
        {
            try
            {
                // The flag is cleared before the animation starts, so a later onCreate (for
                // example after recreate) does not replay it. The check ignores case, and a null
                // flag counts as not pending.
                AppConfig.reloadLive = "0";
                tvProgressBar.setVisibility(View.VISIBLE);
                tvProgressCount = 0;
                tvProgressBar.setProgress(tvProgressCount);
                findViewById(R.id.addNotification).setVisibility(View.VISIBLE);
                findViewById(R.id.removeNotification).setVisibility(View.VISIBLE);
                findViewById(R.id.epgClick).setVisibility(View.VISIBLE);
                findViewById(R.id.favoriteClick).setVisibility(View.VISIBLE);
                // The first progress tick runs after 10 ms on the live-TV handler, while the four
                // live-TV extras are already visible.
                tvHandler.postDelayed(new OneUiProgressRunnable(OneUIActivity.this, DEFAULT_STATE), 10);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        if (StringsKt.equals(AppConfig.reloadMovies, "1", true))
        {
            try
            {
                // Same pattern for movies: clear the flag, reset the counter and bar, show the
                // recently-watched action, then post index 1.
                AppConfig.reloadMovies = "0";
                movieProgressBar.setVisibility(View.VISIBLE);
                movieProgressCount = 0;
                movieProgressBar.setProgress(movieProgressCount);
                findViewById(R.id.recentlyWatchClickMovie).setVisibility(View.VISIBLE);
                movieHandler.postDelayed(new OneUiProgressRunnable(OneUIActivity.this, 1), 10);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        if (StringsKt.equals(AppConfig.reloadSeries, "1", true))
        {
            try
            {
                // Same pattern for series, posting index 2 on the series handler.
                AppConfig.reloadSeries = "0";
                seriesProgressBar.setVisibility(View.VISIBLE);
                seriesProgressCount = 0;
                seriesProgressBar.setProgress(seriesProgressCount);
                findViewById(R.id.recentlyWatchClickSeries).setVisibility(View.VISIBLE);
                seriesHandler.postDelayed(new OneUiProgressRunnable(OneUIActivity.this, 2), 10);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        if (AppUtils.isTvDevice(this))
        {
            // On TV devices the live-TV button takes initial focus, so D-pad navigation has a
            // starting point.
            findViewById(R.id.live_tv).requestFocus();
        }
        
        // Ad work runs only off TV devices.
        if (!AppUtils.isTvDevice(this))
        {
            M1_2 bannerAds = new M1_2(this);
            bannerAds.c();
            
            // The app-open request is made when any one of the five app-open flags is set.
            if (AppConfig.appOpenAdOnStart || AppConfig.appOpenAdOnResume || AppConfig.appOpenAdOnLiveTv || AppConfig.appOpenAdOnMovies || AppConfig.appOpenAdOnSeries)
            {
                AdRequestBuilder adRequest = new AdRequestBuilder(8);
                NavigateRunnable runnable = new NavigateRunnable(adRequest);
                Hc.a(getApplicationContext(), AppConfig.appOpenAdUnitId, runnable, new AdListener());
            }

            if (AppConfig.interstitialAdEnabled)
            {
                final Context context = getApplicationContext();
                final Bundle extra = new Bundle();
                // Only the interstitial request carries the "npa" extra set to "1".
                extra.putString("npa" , "1");
                AdRequestBuilder adRequest = new AdRequestBuilder(8);
                adRequest.setExtras(extra);
                NavigateRunnable runnable = new NavigateRunnable(adRequest);
                InterstitialLoader.load(context, AppConfig.interstitialAdUnitId, runnable, new InterstitialListener());
            }
        }

        // Requests permissions, then dispatches task 11 after 600 ms. That task goes on a new
        // Handler, not on the three that onDestroy clears.
        PermissionManager.getInstance().requestPermission(false, new PermissionCallback());
        new Handler().postDelayed(new TaskDispatcher(11, this), 600);
    }

    @Override
    public final void onDestroy()
    {
        // Pending progress ticks are dropped so none runs after the screen is gone.
        tvHandler.removeCallbacksAndMessages(null);
        // The movie and series handlers are cleared the same way, each for its own section.
        movieHandler.removeCallbacksAndMessages(null);
        seriesHandler.removeCallbacksAndMessages(null);
        try
        {
            // A failure while closing the database is only printed, so super.onDestroy is always
            // reached.
            database.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(final View view)
    {
        // Section buttons either load their data or open their screen. Section cards either load
        // their data or offer a refresh dialog. The Radio, categories, catch-up and multi-screen
        // buttons are gated on live-TV data.
        switch (view.getId())
        {
            case R.id.live_tv:
                // An empty date means this section has never been loaded, so the click starts the
                // load instead of opening a screen with no content.
                if (sessionManager.getDate("date_tv").isEmpty())
                {
                    fetchTvData();
                }
                else
                {
                    startActivity(new Intent(this, LiveTvActivity.class));
                }
                break;

            case R.id.notificationsClick:
                startActivity(new Intent(this, NotificationsActivity.class));
                break;

            case R.id.downloadClick:
                startActivity(new Intent(this, DownloadActivity.class));
                break;

            case R.id.settingsClick:
                startActivity(new Intent(this, SettingActivity.class));
                break;

            case R.id.optionsClick:
                // The options entry shows the logout dialog with action code 5.
                DialogHelper.showLogoutDialog(this, new OneUiActionHandler(this, 5));
                break;

            case R.id.movies:
                if (sessionManager.getDate("date_movies").isEmpty())
                {
                    fetchMovieData();
                }
                else
                {
                    startActivity(new Intent(this, MovieActivity.class));
                }
                break;

            case R.id.radioClick:
                if (isTvDataReady())
                {
                    startActivity(new Intent(this, RadioActivity.class));
                }
                break;

            case R.id.series:
                if (sessionManager.getDate("date_series").isEmpty())
                {
                    fetchSeriesData();
                }
                else
                {
                    startActivity(new Intent(this, SeriesActivity.class));
                }
                break;

            case R.id.categoriesClick:
                if (isTvDataReady())
                {
                    startActivity(new Intent(this, CategoriesActivity.class));
                }
                break;

            case R.id.profileClick:
                startActivity(new Intent(this, ProfileActivity.class));
                break;

            case R.id.catchUpClick:
                if (isTvDataReady())
                {
                    startActivity(new Intent(this, CatchUpActivity.class));
                }
                break;

            case R.id.multiScreenClick:
                if (isTvDataReady())
                {
                    startActivity(new Intent(this, MultipleScreenActivity.class));
                }
                break;

            case R.id.tv_card:
                if (sessionManager.getDate("date_tv").isEmpty())
                {
                    fetchTvData();
                }
                else
                {
                    // Once data exists, the card offers a refresh through a dialog tied to the
                    // section's tag. Codes 2, 3 and 4 tell the sections apart in
                    // OneUiActionHandler.
                    DialogHelper.showRefreshDialog(this, "date_tv", new OneUiActionHandler(this, 2));
                }
                break;

            case R.id.movie_card:
                if (sessionManager.getDate("date_movies").isEmpty())
                {
                    fetchMovieData();
                }
                else
                {
                    DialogHelper.showRefreshDialog(this, "date_movies", new OneUiActionHandler(this, 3));
                }
                break;

            case R.id.series_card:
                if (sessionManager.getDate("date_series").isEmpty())
                {
                    fetchSeriesData();
                }
                else
                {
                    DialogHelper.showRefreshDialog(this, "date_series", new OneUiActionHandler(this, 4));
                }
                break;
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only a Back key-down is handled here; returning true consumes it, so the framework does
        // not handle Back a second time. Every other key goes to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            if (keyCode == KeyEvent.KEYCODE_BACK)
            {
                onBackPressed();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume()
    {
        // Another screen can set this static flag to ask for a repaint. It is reset before the
        // repaint, so the next resume does not repeat it without a new request.
        if (Boolean.TRUE.equals(AppConfig.refreshDashboard))
        {
            AppConfig.refreshDashboard = Boolean.FALSE;
            updateCategoryStatus(sessionManager.getDate("date_tv").isEmpty(), "date_tv", true);
            updateCategoryStatus(sessionManager.getDate("date_movies").isEmpty(), "date_movies", true);
            updateCategoryStatus(sessionManager.getDate("date_series").isEmpty(), "date_series", true);
        }

        if (Boolean.TRUE.equals(AppConfig.recreateDashboard))
        {
            // The flag is cleared before recreate(); otherwise the new instance's onResume would
            // see it still set and recreate again in a loop.
            AppConfig.recreateDashboard = false;
            recreate();
        }
        super.onResume();
    }

}
