/*
 * Shows one movie's details, identified by stream extras in the intent. It fills poster and text
 * views, shows a resume bar from the saved seek position, and wires several clicks through
 * ClickHandler indices 0 to 5. onCreate requests the movie info over the network when one is
 * available and loads a banner. While downloadState is set, refreshDownloadProgress polls the
 * download service's active list once a second through the shared handler and progressRunnable.
 * onPause removes that poll and onResume starts it again. checkStoragePermission picks a storage
 * permission by API level and hands denial messages to onRequestPermissionsResult.
 */
package tv.player.activity;

import tv.player.compat.DispatchRunnable;

import tv.player.callbacks.MultiCallback;

import callbacks.ClickHandler;

import app.task.ContentLoadTask;

import model.MovieInfo;
import model.Stream;
import model.DownloadItem;

import database.AppDatabase;

import androidx.core.content.ContextCompat;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import request.RequestHelper;

import api.ApiClient;

import dialog.LoadingDialog;

import toast.ToastUtils;

import config.AppConfig;

import tv.player.R;
import tv.player.util.AppCompatActivity;
import tv.player.util.AppUtils;

public class DetailsMovieActivity extends AppCompatActivity {

    public ImageView watchlistIcon, playButton, downloadIcon, posterView, thumbnail1, thumbnail2, thumbnail3, thumbnail4, thumbnail5;
    public TextView titleView, genreView, durationView, plotView, ratingView, directorView, castView, releaseView;
    /**
     * Held here for other classes to use; this file never reads it.
     */
    public MovieInfo downloadHelper;
    public ProgressBar downloadProgress;
    public ApiClient session;
    public AppDatabase seekStore;
    public FrameLayout progressContainer;
    public LinearLayout bannerContainer;
    public RequestHelper requestManager;
    /**
     * When non-null, marks that download polling should run. The poll sets its downloadActive flag
     * to TRUE once the stream appears in the active list.
     */
    public Stream downloadState;
    public static final int DEFAULT_VALUE = 0;

    /**
     * streamId keys the seek lookup, the movie info request and the match against active
     * downloads.
     */
    public String streamId, streamName, streamIcon, streamRating;
    public int placeholderRes, selectedIndex = 1;
    public LoadingDialog loadingDialog;

    /**
     * Created during construction, which happens on the main thread, so the posted polls run there
     * and may touch views.
     */
    public final Handler handler = new Handler();

    /**
     * One instance only. Each reschedule removes and reposts this same object, so at most one poll
     * is pending.
     */
    public final DispatchRunnable progressRunnable =
        new DispatchRunnable(10, DetailsMovieActivity.this);

    @Override
    public final int setContentViewID() {
        return R.layout.activity_details_movie;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(DEFAULT_VALUE);
        AppUtils.setupOrientation(DetailsMovieActivity.this);
        AppUtils.setupWindow(DetailsMovieActivity.this);
        AppUtils.keepScreenOn(DetailsMovieActivity.this);

        // The same resource fills both background images until real artwork is loaded.
        placeholderRes = AppUtils.getBackgroundRes(DetailsMovieActivity.this);

        ((ImageView) findViewById(R.id.bgImage)).setImageResource(placeholderRes);
        ((ImageView) findViewById(R.id.background)).setImageResource(placeholderRes);

        findViewById(R.id.close_btn).setOnClickListener(new ClickHandler(DetailsMovieActivity.this, 0));
        if (AppUtils.isTvDevice(DetailsMovieActivity.this)) {
            findViewById(R.id.close_btn).setVisibility(View.GONE);
        }

        loadingDialog = new LoadingDialog(DetailsMovieActivity.this);

        streamId = getIntent().getStringExtra("stream_id");
        streamName = getIntent().getStringExtra("stream_name");
        streamIcon = getIntent().getStringExtra("stream_icon");
        streamRating = getIntent().getStringExtra("stream_rating");

        // Built with index 4 and no click handler. Used below to load the banner.
        requestManager = new RequestHelper(DetailsMovieActivity.this, 4);

        seekStore = new AppDatabase(DetailsMovieActivity.this);

        session = new ApiClient(DetailsMovieActivity.this);

        bannerContainer = (LinearLayout) findViewById(R.id.adplaceholder);

        progressContainer = (FrameLayout) findViewById(R.id.contentFrame);

        posterView = (ImageView) findViewById(R.id.imgCover);

        titleView = (TextView) findViewById(R.id.title);

        playButton = (ImageView) findViewById(R.id.imgPlayMovie);

        watchlistIcon = (ImageView) findViewById(R.id.imgToggleWatchlist);

        downloadProgress = (ProgressBar) findViewById(R.id.progressDownload);
        downloadIcon = (ImageView) findViewById(R.id.imgDownloadMovie);

        genreView = (TextView) findViewById(R.id.txtGenre);
        durationView = (TextView) findViewById(R.id.txtDuration);
        releaseView = (TextView) findViewById(R.id.txtReleaseDate);
        plotView = (TextView) findViewById(R.id.txtDescription);
        directorView = (TextView) findViewById(R.id.txtDirector);
        castView = (TextView) findViewById(R.id.txtCast);
        ratingView = (TextView) findViewById(R.id.txtRating);

        thumbnail1 = (ImageView) findViewById(R.id.imgThumb1);
        thumbnail2 = (ImageView) findViewById(R.id.imgThumb2);
        thumbnail3 = (ImageView) findViewById(R.id.imgThumb3);
        thumbnail4 = (ImageView) findViewById(R.id.imgThumb4);
        thumbnail5 = (ImageView) findViewById(R.id.imgThumb5);

        playButton.setOnClickListener(new ClickHandler(DetailsMovieActivity.this, 1));

        ProgressBar seekProgress = (ProgressBar) findViewById(R.id.progressResume);
        TextView startLabel = (TextView) findViewById(R.id.txtPlayMovie);

        // Boolean.TRUE.equals treats a null answer as false, so the screen falls back to the start
        // label.
        if (Boolean.TRUE.equals(seekStore.hasSeekPosition("movie_seek", streamId, streamName))) {
            startLabel.setText(R.string.resume_play);

            try {
                // The position has to fit an int for setProgress. For example, 3,000,000,000 casts
                // to -1,294,967,296, so the equality check fails, the throw is caught, and the bar
                // is hidden.
                long seekPosition =
                seekStore.getSeekPosition("movie_seek", streamId, streamName);
            // A position of zero or less hides the bar even though the label already says resume.
            if (seekPosition > 0) {
                seekProgress.setVisibility(View.VISIBLE);
                int seekPos = (int) seekPosition;
                if (seekPosition == (long) seekPos) {
                    seekProgress.setProgress(seekPos);
                } else {
                    throw new ArithmeticException();
                }
            } else {
                seekProgress.setVisibility(View.GONE);
            }

            }catch (Exception e){
                // Any failure in the lookup or the overflow check hides the bar but keeps the
                // resume label.
                seekProgress.setVisibility(View.GONE);
            }
        } else {
            startLabel.setText(R.string.start_play);
            seekProgress.setVisibility(View.GONE);
        }

        findViewById(R.id.layout_play_movie).setOnClickListener(new ClickHandler(DetailsMovieActivity.this, 2));
        findViewById(R.id.layout_add_favorite).setOnClickListener(new ClickHandler(DetailsMovieActivity.this, 3));
        findViewById(R.id.layout_download).setOnClickListener(new ClickHandler(DetailsMovieActivity.this, 4));
        // Runs before the TV focus request and the download icon wiring, so the request starts as
        // early as possible.
        loadVodInfo();

        if (AppUtils.isTvDevice(DetailsMovieActivity.this)) {
            findViewById(R.id.layout_play_movie).requestFocus();
        }

        downloadIcon.setOnClickListener(new ClickHandler(DetailsMovieActivity.this, 5));

        LinearLayout bannerAdLayout = (LinearLayout) findViewById(R.id.adplaceholder_banner);
        // The banner goes into adplaceholder_banner, not into the bannerContainer field.
        requestManager.loadBanner(bannerAdLayout, AppConfig.bannerAdId);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_MENU) {
                    AppUtils.goHome(DetailsMovieActivity.this);
                    return true;
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * With shimmer on, empties and hides progressContainer. Otherwise it dismisses the dialog, but
     * only if it is showing, so calling it twice is harmless.
     */
    public static void hideLoading(DetailsMovieActivity activity) {
        // A null isShimmerEnabled counts as false and falls back to dismissing the dialog.
        if (Boolean.TRUE.equals(activity.session.isShimmerEnabled())) {
            activity.progressContainer.setVisibility(View.GONE);
            activity.progressContainer.removeAllViews();
        } else if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    /** Restarts the download progress poll that onPause stopped. */
    @Override
    public final void onResume() {
        super.onResume();
        // Until downloadState is assigned, resuming starts no polling.
        if (downloadState != null) {
            refreshDownloadProgress();
        }
    }

    @Override
    public final void onPause() {
        try {
            // Stops the once-a-second polling while paused; onResume restarts it.
            handler.removeCallbacks(progressRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    public final void loadVodInfo() {
    
        // With a network, posts a get_vod_info request with vod_id set to streamId and the
        // session's credentials. The result goes to a MultiCallback built with index 5. Without a
        // network, only a connectivity toast is shown.
        if (AppUtils.isNetworkAvailable(DetailsMovieActivity.this)) {
            MultiCallback helper =
                new MultiCallback(5, DetailsMovieActivity.this);

            ContentLoadTask task = new ContentLoadTask(DetailsMovieActivity.this, helper, RequestHelper.forActionWithId("get_vod_info", "vod_id", streamId, session.getUsername(), session.getPassword()));
            task.execute(new String[0]);
            return;
        }
        ToastUtils.show(DetailsMovieActivity.this, getString(R.string.error_ConnectivityException), 0);
    }

    /**
     * Scans the active downloads for an entry whose streamId matches this movie. If one is found,
     * the bar and icon show its progress; otherwise, or if the list is null or empty, both are
     * hidden. The finally block reschedules a poll in every case, including after an exception, so
     * polling continues until onPause removes it.
     */
    public final void refreshDownloadProgress() {

        final DispatchRunnable task = progressRunnable;
        final Handler handler = this.handler;
        try {

            if (DownloadService.activeDownloads == null || DownloadService.activeDownloads.isEmpty()) {
                downloadProgress.setVisibility(View.GONE);
                downloadIcon.setVisibility(View.GONE);
            } else {
                int foundIndex = 0;
                boolean found = false;
                while (true) {
                    if (foundIndex >= DownloadService.activeDownloads.size()) {
                        // Reset when there is no match. The found flag, not the index, decides
                        // what happens next; for example, a match in a list of three can sit at
                        // index 2.
                        foundIndex = 0;
                        break;
                    } else if (streamId
                        .equals(((DownloadItem) DownloadService.activeDownloads.get(foundIndex)).streamId)) {
                        found = true;
                        break;
                    } else {
                        foundIndex++;
                    }
                }
                if (found) {
                    if (downloadState != null) {
                        // Marks the state active only when the stream is found. A later miss does
                        // not clear the flag.
                        downloadState.downloadActive = Boolean.TRUE;
                    }
                    downloadProgress.setVisibility(View.VISIBLE);
                    downloadIcon.setVisibility(View.VISIBLE);
                    downloadProgress.setProgress(((DownloadItem) DownloadService.activeDownloads.get(foundIndex)).progress);
                } else {
                    downloadProgress.setVisibility(View.GONE);
                    downloadIcon.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Poll the download state again in one second
            handler.removeCallbacks(task);
            handler.postDelayed(task, 1000);
        }
    }

    /**
     * Returns TRUE only when the permission for this API level is already granted:
     * READ_MEDIA_VIDEO from 33, READ_EXTERNAL_STORAGE from 29 to 32, WRITE_EXTERNAL_STORAGE below
     * 29. Otherwise it starts a request with code 1 and returns FALSE at once, since the user's
     * answer arrives later in onRequestPermissionsResult. For example, an API 30 device without
     * the grant asks for READ_EXTERNAL_STORAGE and gets FALSE.
     */
    public final Boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(DetailsMovieActivity.this, "android.permission.READ_MEDIA_VIDEO") != 0) {
                requestPermissions(new String[]{"android.permission.READ_MEDIA_VIDEO"}, 1);
                return Boolean.FALSE;
            }
        } else if (Build.VERSION.SDK_INT >= 29) {
            if (ContextCompat.checkSelfPermission(DetailsMovieActivity.this, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
                requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1);
                return Boolean.FALSE;
            }
        } else if (ContextCompat.checkSelfPermission(DetailsMovieActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        // Codes 1 and 103 get the same handling. An empty result array, which a cancelled request
        // produces, counts as a denial, and either case shows a short toast (duration 0 is
        // LENGTH_SHORT).
        if (requestCode == 1) {
            if (results.length <= 0 || results[0] != 0) {
                Toast.makeText(DetailsMovieActivity.this, getResources().getString(R.string.permission_denied), 0).show();
            }
        } else if (requestCode == 103) {
            if (results.length <= 0 || results[0] != 0) {
                Toast.makeText(DetailsMovieActivity.this, getResources().getString(R.string.permission_denied), 0).show();
            }
        }
        // Runs for every request code, so codes not handled above still reach the superclass.
        super.onRequestPermissionsResult(requestCode, permissions, results);
    }
}
