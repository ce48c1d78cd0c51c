/*
 * Runs the movie-theme home screen. Each of the three section tiles opens its screen when the
 * section has a load date and otherwise starts a ContentSyncTask. onCreate draws each section's
 * date and dimming, starts a credential request when online, and replays a section's progress bar
 * when a static AppConfig flag asks for it. It then loads featured movies on a background thread
 * into static AppState fields. The three Handlers carry the progress tickers and featuredRunnable,
 * and onDestroy empties all of them before closing the database.
 */
package tv.player.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.bumptech.glide.Glide;
import request.RequestHelper;
import database.ContentStore;

import java.util.ArrayList;

import api.ApiClient;
import app.dispatch.TaskDispatcher;
import app.task.ContentSyncTask;
import app.task.LoadTask;
import app.ui.callbacks.MovieBitmapTarget;
import app.ui.callbacks.MovieImageCallback;
import app.ui.callbacks.MovieLoginCallback;
import app.ui.callbacks.MovieProgressTicker;
import app.ui.callbacks.MovieSeriesLoginCallback;
import app.ui.callbacks.MovieUiActionHandler;
import app.ui.callbacks.MovieUiLongClickHandler;
import config.AppConfig;
import data.AppState;
import database.AppDatabase;
import dialog.DialogHelper;
import dialog.LoadingDialog;
import model.Movie;
import toast.ToastUtils;
import tv.player.R;
import tv.player.activity.LiveTvActivity;
import tv.player.activity.MovieActivity;
import tv.player.activity.SeriesActivity;
import tv.player.activity.catchup.CatchUpActivity;
import tv.player.activity.setting.SettingActivity;
import tv.player.util.AppCompatActivity;
import tv.player.util.AppUtils;

/** The movie theme home screen: a rotating featured-movie backdrop over the live TV, movies and series tiles. */
public class MovieUIActivity extends AppCompatActivity implements View.OnClickListener {
    public static int SCREEN_ID = 0;
    public ApiClient session;
    public AppDatabase database;
    public LoadingDialog loadingDialog;
    public ImageView backdropView;
    /** TRUE while a backdrop load has not yet tinted the screen. */
    public Boolean blurPending = Boolean.FALSE;
    /** Main colour of the current backdrop, used to tint the shade over it. */
    public int backdropColor = 0xFF000000;
    public ProgressBar progressBar, moviesProgressBar, seriesProgressBar;
    /**
     * Shared by the live TV progress ticker and featuredRunnable, so clearing it stops both.
     */
    public final Handler handler = new Handler();
    public final Handler moviesHandler = new Handler();
    public final Handler seriesHandler = new Handler();
    /**
     * Progress counters for the replayed bars started in onCreate, one per section, each reset to
     * 0 before its ticker is posted.
     */
    public int progressValue = 0;
    public int moviesProgressValue = 0;
    public int seriesProgressValue = 0;
    /** The sync bars' own counters and aliases of the movies bar and handler, as the sync tickers name them. */
    public int movieProgressCount = 0;
    public int seriesProgressCount = 0;
    public ProgressBar movieProgressBar;
    /**
     * Initialised to the same object as moviesHandler, so callbacks posted under either name are
     * removed in onDestroy.
     */
    public Handler movieHandler = moviesHandler;
    public final Runnable featuredRunnable = new TaskDispatcher(10, this);

    @Override
    public int setContentViewID() {
        return R.layout.activity_main_movie_ui;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = new ApiClient(this);
        database = new AppDatabase(this);
        loadingDialog = new LoadingDialog(this);
        backdropView = findViewById(R.id.movie_backdrop);
        progressBar = findViewById(R.id.movie_tv_progress);
        moviesProgressBar = findViewById(R.id.movie_movies_progress);
        movieProgressBar = moviesProgressBar;
        seriesProgressBar = findViewById(R.id.movie_series_progress);
        int[] tiles = {R.id.movie_live_tile, R.id.movie_movies_tile, R.id.movie_series_tile, R.id.movie_catchup_tile,
                R.id.movie_settings_button, R.id.movie_logout_button};
        for (int id : tiles) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.movie_live_tile).setOnLongClickListener(new MovieUiLongClickHandler(this, 0));
        findViewById(R.id.movie_movies_tile).setOnLongClickListener(new MovieUiLongClickHandler(this, 1));
        findViewById(R.id.movie_series_tile).setOnLongClickListener(new MovieUiLongClickHandler(this, 2));
        // With dimEmpty true, every section still missing data starts with a dimmed tile.
        updateDateState(session.getDate("date_tv").isEmpty(), "date_tv", true);
        updateDateState(session.getDate("date_movies").isEmpty(), "date_movies", true);
        updateDateState(session.getDate("date_series").isEmpty(), "date_series", true);
        // Skipped offline; any exception while building or starting the request is printed and the
        // screen carries on.
        if (AppUtils.isNetworkAvailable(this)) {
            try {
                new LoadTask(new MovieLoginCallback(this, 1), session.getServerUrl(), RequestHelper.forCredentials(session.getUsername(), session.getPassword())).execute(new String[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A finished sync elsewhere asks this screen to play the closing part of each section's bar.
        if ("1".equals(AppConfig.reloadLive)) {
            AppConfig.reloadLive = "0";
            // Live TV reveals progressContainer, while movies and series reveal their loadingAnim
            // views; each ticker starts after 10 ms.
            findViewById(R.id.progressContainer).setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            progressValue = 0;
            handler.postDelayed(new MovieProgressTicker(this, 0), 10L);
        }
        if ("1".equals(AppConfig.reloadMovies)) {
            AppConfig.reloadMovies = "0";
            findViewById(R.id.loadingAnim3).setVisibility(View.VISIBLE);
            moviesProgressBar.setVisibility(View.VISIBLE);
            moviesProgressValue = 0;
            moviesHandler.postDelayed(new MovieProgressTicker(this, 1), 10L);
        }
        if ("1".equals(AppConfig.reloadSeries)) {
            AppConfig.reloadSeries = "0";
            findViewById(R.id.loadingAnim2).setVisibility(View.VISIBLE);
            seriesProgressBar.setVisibility(View.VISIBLE);
            seriesProgressValue = 0;
            seriesHandler.postDelayed(new MovieProgressTicker(this, 2), 10L);
        }
        loadFeaturedMovies();
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.movie_live_tile).requestFocus();
        }
    }

    /** Picks up to 20 movies with a poster from the stored movie list and starts rotating them. */
    private void loadFeaturedMovies() {
        new Thread(() -> {
            ArrayList<Movie> featured = new ArrayList<>();
            for (Movie movie : new ContentStore(this).getMovies()) {
                // Movies whose poster URL is null or empty are skipped, because the poster becomes
                // the backdrop.
                if (movie.posterUrl != null && !movie.posterUrl.isEmpty()) {
                    featured.add(movie);
                    // Stops at the twentieth match, so at most 20 movies are kept however large
                    // the stored list is.
                    if (featured.size() == 20) {
                        break;
                    }
                }
            }
            runOnUiThread(() -> {
                // An empty selection leaves the backdrop untouched and posts nothing; the
                // finishing check avoids touching a closing screen.
                if (isFinishing() || featured.isEmpty()) {
                    return;
                }
                // Static fields, so showFeaturedMovie and featuredRunnable read the selection
                // through AppState rather than through locals.
                AppState.featuredMovies = featured;
                AppState.featuredIndex = 0;
                showFeaturedMovie();
                // featuredRunnable is first posted 20,000 ms (20 seconds) after the first movie is
                // shown.
                handler.postDelayed(featuredRunnable, 20000L);
            });
        }).start();
    }

    /** Shows the current featured movie: its name, and its poster as the tinted backdrop. */
    public final void showFeaturedMovie() {
        // The cast is needed because featuredMovies holds plain objects; featuredIndex must stay
        // within the list, as when reset to 0 above.
        Movie movie = (Movie) AppState.featuredMovies.get(AppState.featuredIndex);
        ((TextView) findViewById(R.id.movie_featured_title)).setText(movie.name);
        findViewById(R.id.backdrop_loading).setVisibility(View.VISIBLE);
        // Marks the backdrop as not yet tinted; applyBlurredBackground clears the flag again.
        blurPending = Boolean.TRUE;
        // The same poster is loaded twice: once into the ImageView with MovieImageCallback as the
        // request listener, and once as a Bitmap for MovieBitmapTarget.
        Glide.with(this).load(movie.posterUrl).listener(new MovieImageCallback(this, 0)).into(backdropView);
        Glide.with(this).asBitmap().load(movie.posterUrl).into(new MovieBitmapTarget(this));
    }

    /** Dims the backdrop under a shade of its own main colour, so the tiles stay readable. */
    public static void applyBlurredBackground(MovieUIActivity activity) {
        activity.blurPending = Boolean.FALSE;
        // setAlphaComponent replaces only the alpha channel. For example, the default 0xFF000000
        // becomes 0xCC000000, black at 204 of 255 (about 80 percent opacity) over the backdrop.
        activity.findViewById(R.id.movie_backdrop_shade).setBackgroundColor(ColorUtils.setAlphaComponent(activity.backdropColor, 0xCC));
    }

    /** Shows a section's load date; with dimEmpty set, a section without data gets a dimmed tile. */
    public final void updateDateState(boolean empty, String key, boolean dimEmpty) {
        // The date is read again here for formatting; callers pass only whether it is empty.
        String text = empty ? getString(R.string.section_not_loaded) : getString(R.string.section_last_updated, AppUtils.formatDate(session.getDate(key)));
        // Any key other than date_movies or date_series maps to the live TV views.
        int dateView = "date_movies".equals(key) ? R.id.movie_movies_date : "date_series".equals(key) ? R.id.movie_series_date : R.id.movie_live_date;
        int tile = "date_movies".equals(key) ? R.id.movie_movies_tile : "date_series".equals(key) ? R.id.movie_series_tile : R.id.movie_live_tile;
        ((TextView) findViewById(dateView)).setText(text);
        // With dimEmpty false, a tile is only ever brightened once its section has data, never
        // dimmed.
        if (dimEmpty) {
            findViewById(tile).setAlpha(empty ? 0.6f : 1f);
        } else if (!empty) {
            findViewById(tile).setAlpha(1f);
        }
    }

    public final void refreshTv() {
        if (AppUtils.isNetworkAvailable(this)) {
            new ContentSyncTask(this, new MovieLoginCallback(this, 0), 0).execute(new String[0]);
            return;
        }
        // Offline, the section's bar is hidden and a connection-error toast shown instead of
        // syncing.
        progressBar.setVisibility(View.GONE);
        ToastUtils.show(this, getString(R.string.error_connection), 0);
    }

    public final void refreshMovies() {
        if (AppUtils.isNetworkAvailable(this)) {
            new ContentSyncTask(this, new MovieLoginCallback(this, 2), 1).execute(new String[0]);
            return;
        }
        moviesProgressBar.setVisibility(View.GONE);
        ToastUtils.show(this, getString(R.string.error_connection), 0);
    }

    public final void refreshSeries() {
        if (AppUtils.isNetworkAvailable(this)) {
            new ContentSyncTask(this, new MovieSeriesLoginCallback(this), 2).execute(new String[0]);
            return;
        }
        seriesProgressBar.setVisibility(View.GONE);
        ToastUtils.show(this, getString(R.string.error_connection), 0);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.movie_live_tile) {
            // A section with no load date is downloaded on tap instead of opened; movies and
            // series below follow the same rule.
            if (session.getDate("date_tv").isEmpty()) {
                refreshTv();
            } else {
                startActivity(new Intent(this, LiveTvActivity.class));
            }
        } else if (id == R.id.movie_movies_tile) {
            if (session.getDate("date_movies").isEmpty()) {
                refreshMovies();
            } else {
                startActivity(new Intent(this, MovieActivity.class));
            }
        } else if (id == R.id.movie_series_tile) {
            if (session.getDate("date_series").isEmpty()) {
                refreshSeries();
            } else {
                startActivity(new Intent(this, SeriesActivity.class));
            }
        } else if (id == R.id.movie_catchup_tile) {
            // Catch-up relies on live TV data, so it is gated on date_tv.
            if (session.getDate("date_tv").isEmpty()) {
                DialogHelper.showNoDataDialog(this, new MovieUiActionHandler(this, 1));
            } else {
                startActivity(new Intent(this, CatchUpActivity.class));
            }
        } else if (id == R.id.movie_settings_button) {
            startActivity(new Intent(this, SettingActivity.class));
        } else if (id == R.id.movie_logout_button) {
            DialogHelper.showLogoutDialog(this, new MovieUiActionHandler(this, 1));
        }
    }

    @Override
    public void onDestroy() {
        // Removes every pending ticker and the featured runnable so none runs against a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        moviesHandler.removeCallbacksAndMessages(null);
        seriesHandler.removeCallbacksAndMessages(null);
        try {
            // Close failures are printed and ignored so super.onDestroy still runs.
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
