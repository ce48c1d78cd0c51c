/*
 * Runs one of many small deferred actions, chosen by an integer code, so that one Runnable class
 * can be posted for unrelated targets. The constructor pairs the code with a target object. run()
 * casts that target to the type its case expects, so a code paired with the wrong target type
 * throws ClassCastException. The cases cover side sheet settling, a locked countdown, preference
 * writes, popup sync, list loading in several activities, a network speed test, activity
 * recreation across API levels and player restarts. Each run acts once and returns, and nothing is
 * kept between runs besides the two final fields.
 */
package tv.player.compat;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.HandlerThread;
import android.util.Log;
import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.views.YouTubePlayerSeekBar;

import java.lang.reflect.Method;
import java.util.ArrayDeque;

import recreate.ActivityRecreateCallbacks;
import recreate.ActivityRecreateCompat;
import concurrent.CountdownLatch;
import handler.CompatPostRunnable;
import dropdown.ExpandableController;
import dropdown.SpinnerPopupController;
import messaging.ServiceIntentTask;
import tv.player.R;
import tv.player.callbacks.MultiCallback;
import slider.SliderController;
import app.callbacks.ActivityHolder;
import playback.PlayerController;
import app.dispatch.PlayerListener;
import speedtest.SpeedTestRunner;
import dialog.DialogHelper;
import app.task.CategoryLoadTask;
import radio.RadioLoadTask;
import config.AppConfig;
import app.model.EpisodeSegment;
import toast.ToastUtils;
import sheet.SideSheetSettleRunner;
import app.common.TaggedListener;
import prefs.PrefsJoinState;
import tv.player.util.AppUtils;
import drag.DragHelper;
import tv.player.activity.DetailsMovieActivity;
import tv.player.activity.FilterActivity;
import tv.player.activity.FilterPlaylistActivity;
import tv.player.activity.LauncherActivity;
import tv.player.activity.LiveTvActivity;
import tv.player.activity.MovieActivity;
import tv.player.activity.NetworkSpeedActivity;
import tv.player.activity.PlaylistLiveTvActivity;
import tv.player.activity.PlaylistMovieActivity;
import tv.player.activity.RadioActivity;
import tv.player.activity.SelectPlayerActivity;
import tv.player.activity.SeriesActivity;
import tv.player.activity.player.PlayerEpisodesActivity;
import tv.player.activity.player.PlayerLiveActivity;

/**
 * Both fields are final, so an instance posted more than once repeats the same action on the same
 * target each time.
 */
public final class DispatchRunnable implements Runnable {

    /**
     * Selects the branch in run(). Codes 0 to 28 have their own cases, and any other value,
     * negative ones included, falls to the default live player branch.
     */
    public final int taskId;

    /**
     * The object the chosen case works on. For several cases it is a holder whose owner or
     * activity field carries the real activity, so the cast is to the holder's type first.
     */
    public final Object target;

    public DispatchRunnable(int i, Object obj) {
        this.taskId = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Every branch returns right after its action, so no case falls through into the next.
        switch (taskId) {
            case 0:
                SearchEditorListener searchEditorListener = (SearchEditorListener) target;
                searchEditorListener.update(false);
                return;
            case 1:
                ReloadTask appState = (ReloadTask) target;
                appState.reload();
                return;
            case 2:
                SideSheetSettleRunner settleRunner = (SideSheetSettleRunner) target;
                // Pending is cleared before the checks, so the flag reads false whichever branch
                // runs, including when neither runs.
                settleRunner.pending = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) settleRunner.sheet;
                DragHelper dragHelper = sideSheetBehavior.i;
                // While the drag helper still reports a drag, the runner settles the view again.
                // The state check on h decides whether r runs only when no drag is active.
                if (dragHelper != null && dragHelper.isDragging()) {
                    settleRunner.settle(settleRunner.view);
                } else if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.r(settleRunner.view);
                }
                return;
            case 3:
                CountdownLatch countdownLatch = (CountdownLatch) target;
                // The decrement and the test happen under one lock, so two concurrent runs cannot
                // both see the same count, and a cancelled latch ignores runs entirely. Example:
                // count 2 goes to 1 with no result, then to 0 and completes, and a further run
                // takes it to -1 and fails with IllegalStateException.
                synchronized (countdownLatch.lock) {
                    if (!countdownLatch.cancelled) {
                        long remaining = countdownLatch.count - 1;
                        countdownLatch.count = remaining;
                        if (remaining <= 0) {
                            if (remaining < 0) {
                                countdownLatch.fail(
                                        new IllegalStateException());
                            } else {
                                countdownLatch.complete();
                            }
                        }
                    }
                }
                return;
            case 4:
                ((ExpandableController) target).setExpanded(true);
                return;
            case 5:
                SpinnerPopupController spinnerPopupController = (SpinnerPopupController) target;
                // The popup's real visibility is read once and used both to update the controller
                // and to set showing, so the two cannot disagree.
                boolean isShowing = spinnerPopupController.popup.isPopupShowing();
                spinnerPopupController.setPopupShowing(isShowing);
                spinnerPopupController.showing = isShowing;
                return;
            case 6:
                ((TextInputLayout) target).getEditText().requestLayout();
                return;
            case 7:
                PrefsJoinState prefsJoinState = (PrefsJoinState) target;
                // Locking the deque stops other code that locks it from changing it while it is
                // iterated and the joined string is stored.
                synchronized ((ArrayDeque) prefsJoinState.queue) {
                    SharedPreferences.Editor editor = ((SharedPreferences) prefsJoinState.preferences).edit();
                    String key = (String) prefsJoinState.key;
                    StringBuilder builder = new StringBuilder();
                    // Every entry is followed by the separator, the last one included
                    for (String entry : (ArrayDeque<String>) prefsJoinState.queue) {
                        builder.append(entry);
                        builder.append((String) prefsJoinState.separator);
                    }
                    // Example: entries a and b with separator ; store a;b; under the key, and an
                    // empty deque stores an empty string. commit() writes synchronously, so the
                    // calling thread waits for the write while still holding the deque lock.
                    editor.putString(key, builder.toString()).commit();
                }
                return;
            case 8:
                ServiceIntentTask serviceIntentTask = (ServiceIntentTask) target;
                Log.w("FirebaseMessaging",
                        "Service took too long to process intent: " + serviceIntentTask.intent.getAction() + " finishing.");
                // After the warning, the pending task is completed with a null result, so anything
                // waiting on it can go on.
                serviceIntentTask.taskSource.setResult(null);
                return;
            case 9:
                SliderController sliderController = (SliderController) target;
                sliderController.setProgress(0.0f);
                return;
            case 10:
                DetailsMovieActivity detailsMovieActivity = (DetailsMovieActivity) target;
                detailsMovieActivity.refreshDownloadProgress();
                return;
            case 11:
                FilterActivity sourceActivity = (FilterActivity) target;
                new CategoryLoadTask(sourceActivity, 1, new MultiCallback(7, sourceActivity)).execute(new String[0]);
                return;
            case 12:
                FilterActivity filterActivity = (FilterActivity) ((ActivityHolder) target).owner;
                // The flag is set before loadData, so the load runs with isLoadingMore already
                // true. Cases 13, 15, 16, 18 and 19 repeat this for their own activities.
                filterActivity.isLoadingMore = Boolean.TRUE;
                filterActivity.loadData();
                return;
            case 13:
                FilterPlaylistActivity filterPlaylistActivity = (FilterPlaylistActivity) ((ActivityHolder) target).owner;
                filterPlaylistActivity.isLoadingMore = Boolean.TRUE;
                filterPlaylistActivity.loadData();
                return;
            case 14:
                // The activity comes from the TaggedListener's target field, not from the owner
                // holder used by the loading cases.
                LauncherActivity launcherActivity = (LauncherActivity) ((TaggedListener) target).target;
                AppUtils.launch(launcherActivity);
                return;
            case 15:
                LiveTvActivity liveTvActivity = (LiveTvActivity) ((ActivityHolder) target).owner;
                liveTvActivity.isLoadingMore = Boolean.TRUE;
                liveTvActivity.loadData();
                return;
            case 16:
                MovieActivity movieActivity = (MovieActivity) ((ActivityHolder) target).owner;
                movieActivity.isLoadingMore = Boolean.TRUE;
                movieActivity.loadData();
                return;
            case 17:
                NetworkSpeedActivity networkSpeedActivity = (NetworkSpeedActivity) target;
                // The test starts only when a network is available: the button hides and the
                // progress bar and result label show.
                if (AppUtils.isNetworkAvailable(networkSpeedActivity)) {
                    networkSpeedActivity.startButton.setVisibility(View.GONE);
                    networkSpeedActivity.progressBar.setVisibility(View.VISIBLE);
                    networkSpeedActivity.resultLabel.setVisibility(View.VISIBLE);
                    // All fields are set before start(): one repetition, the configured URL, and a
                    // TaggedListener of kind 15 bound back to the activity as the listener.
                    SpeedTestRunner delegate = new SpeedTestRunner();
                    delegate.context = networkSpeedActivity;
                    delegate.listener = new TaggedListener(15, networkSpeedActivity);
                    delegate.url = AppConfig.speedTestUrl;
                    delegate.repeatCount = 1;
                    delegate.start();
                } else {
                    // Without a network the views keep their state and only the error text is
                    // shown.
                    ToastUtils.show(networkSpeedActivity, networkSpeedActivity.getString(R.string.error_no_network), 0);
                }
                return;
            case 18:
                PlaylistLiveTvActivity playlistLiveTvActivity = (PlaylistLiveTvActivity) ((ActivityHolder) target).owner;
                playlistLiveTvActivity.isLoadingMore = Boolean.TRUE;
                playlistLiveTvActivity.loadData();
                return;
            case 19:
                PlaylistMovieActivity playlistMovieActivity = (PlaylistMovieActivity) ((ActivityHolder) target).owner;
                playlistMovieActivity.isLoadingMore = Boolean.TRUE;
                playlistMovieActivity.loadData();
                return;
            case 20:
                // A new task is built on every run, so repeated runs start separate loads.
                RadioLoadTask radioLoadTask = new RadioLoadTask((RadioActivity) target);
                radioLoadTask.execute(new String[0]);
                return;
            case 21:
                SelectPlayerActivity selectPlayerActivity = (SelectPlayerActivity) target;
                // The dialog is shown only while the activity is not finishing, so nothing is
                // shown on a window that is being torn down.
                if (!selectPlayerActivity.isFinishing()) {
                    DialogHelper.showDialog(selectPlayerActivity);
                }
                return;
            case 22:
                SeriesActivity seriesActivity = (SeriesActivity) ((ActivityHolder) target).owner;
                // Unlike the other loading cases, this one sets pendingReload, not isLoadingMore,
                // before loadData.
                seriesActivity.pendingReload = Boolean.TRUE;
                seriesActivity.loadData();
                return;
            case 23:
                Activity activity = (Activity) target;
                // A finishing activity is left alone on every API level.
                if (!activity.isFinishing()) {
                    // From API 28 the platform recreate() is used directly.
                    if (Build.VERSION.SDK_INT >= 28) {
                        Class<?> lifecycleClass = ActivityRecreateCompat.lifecycleClass;
                        activity.recreate();
                        return;
                    }
                    // Before API 28, relaunch through the reflective hooks when available, else fall back to recreate()
                    Class<?> lifecycleClass = ActivityRecreateCompat.lifecycleClass;
                    boolean isApi26Or27 = Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27;
                    Method method = ActivityRecreateCompat.invokeMethod;
                    // The reflective path needs invokeMethod on API 26 and 27, and at least one
                    // stop hook on any level below 28. Otherwise execution drops to the plain
                    // recreate() at the end.
                    if ((!isApi26Or27 || method != null)
                            && (ActivityRecreateCompat.primaryStopHook != null || ActivityRecreateCompat.secondaryStopHook != null)) {
                        try {
                            // The record and token are looked up for this activity. If either is
                            // null, the reflective path is skipped and the fallback recreate()
                            // runs.
                            Object activityRecord = ActivityRecreateCompat.activityRecords.get(activity);
                            if (activityRecord != null) {
                                Object activityToken = ActivityRecreateCompat.activityTokens.get(activity);
                                if (activityToken != null) {
                                    Application application = activity.getApplication();
                                    ActivityRecreateCallbacks activityRecreateCallbacks = new ActivityRecreateCallbacks(activity);
                                    // The callbacks are registered before the relaunch so they are
                                    // in place for it, and a kind 2 runnable carrying the record
                                    // is posted to the main handler before the relaunch starts.
                                    application.registerActivityLifecycleCallbacks(activityRecreateCallbacks);
                                    ActivityRecreateCompat.mainHandler.post(new CompatPostRunnable(activityRecreateCallbacks, 2, activityRecord));
                                    try {
                                        // Below 26 the normal recreate() is called. On 26 and 27
                                        // the stored method is invoked on the token with the
                                        // record and fixed null, zero and false arguments.
                                        if (Build.VERSION.SDK_INT != 26 && Build.VERSION.SDK_INT != 27) {
                                            activity.recreate();
                                        } else {
                                            method.invoke(activityToken, activityRecord, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE,
                                                    Boolean.FALSE);
                                        }
                                    } finally {
                                        // The finally posts a kind 3 runnable with the application
                                        // and the callbacks whether the relaunch returned or
                                        // threw, so this second post is queued in both cases.
                                        ActivityRecreateCompat.mainHandler.post(new CompatPostRunnable(application, 3, activityRecreateCallbacks));
                                    }
                                    return;
                                }
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                    // Reached when the reflective path is unavailable, when no record or token is
                    // found, or when it throws. A throw from invoke still passes through the
                    // finally above before landing here, so the activity then gets a plain
                    // recreate() after both posts.
                    activity.recreate();
                }
                return;
            case 24:
                ((HandlerThread) target).quit();
                return;
            case 25:
                YouTubePlayerSeekBar youTubePlayerSeekBar = (YouTubePlayerSeekBar) target;
                youTubePlayerSeekBar.H.setText("");
                return;
            case 26:
                ((PlayerController) target).onStop();
                return;
            case 27:
                ((PlayerEpisodesActivity) target).refreshLoudness();
                return;
            case 28:
                // The player activity comes from the PlayerListener's activity field, the same
                // holder shape the default branch uses.
                PlayerEpisodesActivity playerEpisodesActivity = (PlayerEpisodesActivity) ((PlayerListener) target).activity;
                if (!playerEpisodesActivity.isFinishing()) {
                    // The segment bounds come from AppConfig.episodeIndex, which must be within
                    // AppConfig.episodeSegments or get throws. Nothing happens once the activity is
                    // finishing.
                    playerEpisodesActivity.playFromPosition(playerEpisodesActivity.appDatabase.getSeekPosition("epi_seek",
                            ((EpisodeSegment) AppConfig.episodeSegments.get(AppConfig.episodeIndex)).title,
                            ((EpisodeSegment) AppConfig.episodeSegments.get(AppConfig.episodeIndex)).url));
                    return;
                }
                return;
            default:
                // Any taskId outside 0 to 28 lands here, so its target must be a PlayerListener
                // whose activity is a PlayerLiveActivity.
                PlayerLiveActivity playerLiveActivity = (PlayerLiveActivity) ((PlayerListener) target).activity;
                // A finishing activity skips the restart.
                if (!playerLiveActivity.isFinishing()) {
                    playerLiveActivity.playCurrentChannel();
                    return;
                }
                return;
        }
    }
}
