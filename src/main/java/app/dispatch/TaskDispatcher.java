/*
 * Runs one of many small deferred tasks. The kind number given at construction picks the task, and
 * the target is cast to the type that kind expects, so a kind paired with the wrong target type
 * fails with a ClassCastException when run. Most branches act on a single activity or view, such
 * as resuming a player, ending a save spinner or rotating a featured movie. Others release a video
 * surface, start a delegated background worker, or load an emoji font and report the result to a
 * callback. Kind values outside 0 to 28 fall to the default branch, which needs a View target.
 */
package app.dispatch;

import store.Repository;

import com.google.common.util.concurrent.ListenableFuture;


import player.core.DnsBackoffScheduler;
import player.core.Session;
import player.core.SessionHandle;

import futures.FutureCancellation;
import futures.SettableFuture;

import androidx.work.ListenableWorker;
import work.Logger;
import work.ResultFailure;
import work.ResultRetry;

import workers.ConstraintTrackingTag;

import manager.WorkManagerImpl;

import kotlin.collections.CollectionsKt;
import model.WorkSpec;
import model.WorkSpecDao;

import constraints.ApiClient;

import callbacks.CallbackTask;

import tv.player.R;
import tv.player.util.AppUtils;

import settings.SettingsCallback;

import data.AppState;

import dialog.DialogHelper;

import video.VideoSurfaceView;

import playback.SurfaceListener;

import events.PostedRunnable;

import scheduler.TaskScheduler;

import executor.TaskExecutor;

import queue.QueuedTask;

import fonts.FontInfo;

import typeface.TypefaceHelper;

import metadata.MetadataReader;

import support.LoadCallback;

import pending.PendingTask;

import toggle.ToggleState;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Trace;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.F_2;
import androidx.lifecycle.v_2;
import androidx.work.CoroutineWorker;
import workers.ConstraintTrackingWorker;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import tv.player.activity.player.PlayerMovieActivity;
import tv.player.activity.player.PlayerSingleURLActivity;
import tv.player.activity.setting.SettingAutomationActivity;
import tv.player.activity.setting.SettingFormatActivity;
import tv.player.activity.setting.SettingGeneralActivity;
import tv.player.activity.setting.SettingMultiScreenActivity;
import tv.player.activity.setting.SettingTimeFormatActivity;
import tv.player.activity.setting.SettingUIActivity;
import tv.player.activity.ui.ChristmasUIActivity;
import tv.player.activity.ui.MovieUIActivity;
import tv.player.activity.ui.OneUIActivity;
import tv.player.util.player.CustomPlayerView;

/**
 * Holds only a kind and a target fixed at construction. Each instance runs the same branch every
 * time run is called and keeps no state of its own between runs.
 */
public final class TaskDispatcher implements Runnable {
    public final int kind;
    public final Object target;

    public TaskDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // The target is a PlayerListener whose activity field must hold a
                // PlayerMovieActivity. The seek is skipped once the activity is finishing.
                PlayerMovieActivity activity = (PlayerMovieActivity) ((PlayerListener) target).activity;
                if (!activity.isFinishing()) {
                    // The saved position is looked up by the "movie_seek" key together with this
                    // movie's stream id and title.
                    activity.seekToPosition(activity.appDatabase.getSeekPosition("movie_seek", activity.streamId, activity.movieTitle));
                }
                break;
            }
            case 1: {
                // Uses the same wrapper as case 0, but here the activity must be a
                // PlayerSingleURLActivity.
                PlayerSingleURLActivity activity = (PlayerSingleURLActivity) ((PlayerListener) target).activity;
                if (!activity.isFinishing()) {
                    // As in case 0, playback is retried only while the activity is not
                    // finishing.
                    activity.startPlayback();
                }
                break;
            }
            case 2: {
                SettingAutomationActivity activity = (SettingAutomationActivity) target;
                // Cases 2 to 8 all show one view and remove another
                // before the toast. Changing one of them means changing all six.
                activity.findViewById(R.id.textView_save).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.progress_save).setVisibility(View.GONE);
                AppUtils.showToast(activity, "Save Data", 1);
                break;
            }
            case 3: {
                SettingFormatActivity activity = (SettingFormatActivity) target;
                activity.findViewById(R.id.textView_save).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.progress_save).setVisibility(View.GONE);
                AppUtils.showToast(activity, "Save Data", 1);
                break;
            }
            case 4: {
                SettingGeneralActivity activity = (SettingGeneralActivity) target;
                activity.findViewById(R.id.textView_save).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.progress_save).setVisibility(View.GONE);
                AppUtils.showToast(activity, "Save Data", 1);
                break;
            }
            case 5: {
                SettingMultiScreenActivity activity = (SettingMultiScreenActivity) target;
                activity.findViewById(R.id.textView_save).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.progress_save).setVisibility(View.GONE);
                AppUtils.showToast(activity, "Save Data", 1);
                break;
            }
            case 6: {
                // Here the target is a SettingsCallback that reaches the activity through a field.
                // This branch reveals the screen text, hides its progress view and reloads
                // settings instead of showing a toast.
                SettingMultiScreenActivity activity = (SettingMultiScreenActivity) ((SettingsCallback) target).activity;
                activity.findViewById(R.id.textView_screen).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.progress_screen).setVisibility(View.GONE);
                activity.loadSettings();
                break;
            }
            case 7: {
                SettingTimeFormatActivity activity = (SettingTimeFormatActivity) target;
                activity.findViewById(R.id.textView_save).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.progress_save).setVisibility(View.GONE);
                AppUtils.showToast(activity, "Save Data", 1);
                break;
            }
            case 8: {
                SettingUIActivity activity = (SettingUIActivity) target;
                activity.findViewById(R.id.textView_save).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.progress_save).setVisibility(View.GONE);
                AppUtils.showToast(activity, "Save Data", 1);
                break;
            }
            case 9: {
                ChristmasUIActivity activity = (ChristmasUIActivity) target;
                // Skipped once the activity is finishing, so a late post does not touch an
                // activity being torn down.
                if (!activity.isFinishing()) {
                    activity.updateSnowfall();
                }
                break;
            }
            case 10: {
                MovieUIActivity activity = (MovieUIActivity) target;
                ArrayList list = AppState.featuredMovies;
                boolean empty = list.isEmpty();
                Handler handler = activity.handler;
                if (!empty) {
                    // Advance to the next featured item, wrapping around, and schedule the next rotation
                    if (AppState.featuredIndex < list.size() - 1) {
                        AppState.featuredIndex++;
                    } else {
                        AppState.featuredIndex = 0;
                    }
                    activity.showFeaturedMovie();
                    handler.postDelayed(activity.featuredRunnable, 20000L);
                } else {
                    // An empty list ends the loop. Pending callbacks are removed and nothing is
                    // re-posted, so the rotation stops until something posts the runnable again.
                    handler.removeCallbacks(activity.featuredRunnable);
                }
                break;
            }
            case 11: {
                Activity activity = (OneUIActivity) target;
                // The dialog is shown only on a live activity, so no dialog is attached to an
                // activity that is going away.
                if (!activity.isFinishing()) {
                    DialogHelper.showDialog(activity);
                }
                break;
            }
            case 12: {
                VideoSurfaceView holder = (VideoSurfaceView) target;
                Surface surface = holder.surface;
                // Each listener's player has its video output cleared before the texture and
                // surface are released, so no player keeps drawing to a released surface. The
                // copy-on-write list's iterator walks a snapshot, so listeners added or removed
                // meanwhile do not break the loop.
                if (surface != null) {
                    Iterator<SurfaceListener> it = ((CopyOnWriteArrayList<SurfaceListener>) holder.listeners).iterator();
                    while (it.hasNext()) {
                        it.next().player.setVideoOutput(null);
                    }
                }
                SurfaceTexture surfaceTexture = holder.surfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Both fields are cleared after release, so later code sees no surface rather than
                // a released one. Each release runs only for a non-null object.
                holder.surfaceTexture = null;
                holder.surface = null;
                break;
            }
            case 13: {
                DnsBackoffScheduler scheduler = (DnsBackoffScheduler) target;
                handles.TaskHandle scheduledTask = scheduler.scheduledResolution;
                if (scheduledTask != null) {
                    rpc.ScheduledTask task = (rpc.ScheduledTask) scheduledTask.task;
                    // The scheduled task is cancelled only if it has neither run nor been
                    // cancelled already. The time provider is cleared in every case, even when
                    // nothing was scheduled.
                    if (!task.ran && !task.cancelled) {
                        scheduledTask.cancel();
                    }
                }
                scheduler.timeProvider = null;
                break;
            }
            case 14: {
                Session session = ((SessionHandle) target).session;
                // The work is not done here. It is handed to the session's own executor as a
                // PostedRunnable of kind 29, so it runs wherever that executor runs tasks.
                session.executor.execute(new PostedRunnable(29, session));
                break;
            }
            case 15: {
                CustomPlayerView view = (CustomPlayerView) target;
                // Resets the error display. The custom message is cleared, passing 0 for all four
                // drawable ids removes any icons beside the message text, and the highlight is
                // turned off.
                view.setCustomErrorMessage(null);
                view.messageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                view.setHighlight(false);
                break;
            }
            case 16: {
                TaskScheduler scheduler = (TaskScheduler) target;
                // Like case 14, this only queues a QueuedTask of kind 8 onto the scheduler's
                // executor.
                QueuedTask task = new QueuedTask(8, scheduler);
                ((TaskExecutor) scheduler.executor).execute(task);
                break;
            }
            case 17: {
                androidx.activity.l_2 reporter = (androidx.activity.l_2) target;
                Runnable runnable = reporter.D;
                // The stored runnable runs at most once. The field is cleared right after the
                // runnable runs, so running this branch a second time does nothing.
                if (runnable != null) {
                    runnable.run();
                    reporter.D = null;
                }
                break;
            }
            case 18:
                androidx.activity.p_2.a((androidx.activity.p_2) target);
                break;
            case 19: {
                androidx.emoji2.text.l_2 loader = (androidx.emoji2.text.l_2) target;
                // Returns early, without fetching, when the LoadCallback field is already null.
                // The check uses the same lock object that guards every other read of that field
                // in this branch.
                synchronized (loader.F) {
                    if (loader.J == null) {
                        return;
                    }
                }
                try {
                    FontInfo fontInfo = loader.d();
                    int resultCode = fontInfo.resultCode;
                    if (resultCode == 2) {
                        synchronized (loader.F) {
                        }
                    }
                    // A nonzero result code is thrown as a RuntimeException, which the outer catch
                    // turns into onFailed, so the callback learns of every failure the same way.
                    // For example, a result code of 1 ends in onFailed with the message fetchFonts
                    // result is not OK. (1).
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    Repository repository;
                    try {
                        // The two trace sections nest: the inner finally closes
                        // MetadataRepo.create and the outer one closes buildTypeface. Both
                        // sections therefore end even when the typeface, file mapping or metadata
                        // read fails.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = loader.C;
                        FontInfo[] fontInfos = {fontInfo};
                        Typeface typeface = TypefaceHelper.impl.createFromFontInfo(context, fontInfos, 0);
                        MappedByteBuffer byteBuffer = AppUtils.mapFile(loader.C, fontInfo.uri);
                        // Both the typeface and the mapped file are required. If either is null,
                        // the error takes the same onFailed path as a bad result code.
                        if (byteBuffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            repository = new Repository(typeface, MetadataReader.read(byteBuffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    synchronized (loader.F) {
                        // The callback is read again under the lock because it may have changed
                        // since the first check. When it is null, the repository is dropped
                        // without notice.
                        LoadCallback callback = loader.J;
                        if (callback != null) {
                            callback.onLoaded(repository);
                        }
                    }
                    // loader.a() runs after both success and failure, each time after the callback
                    // has been told.
                    loader.a();
                } catch (Throwable throwable) {
                    synchronized (loader.F) {
                        LoadCallback callback = loader.J;
                        if (callback != null) {
                            callback.onFailed(throwable);
                        }
                    }
                    loader.a();
                }
                return;
            }
            case 20: {
                F_2 owner = (F_2) target;
                int count = owner.D;
                v_2 registry = owner.H;
                // ON_STOP needs E to be true, and this branch sets E when D is zero. So with D and
                // C both zero, a single run dispatches ON_PAUSE and then ON_STOP, and F is set
                // only after the stop event.
                if (count == 0) {
                    owner.E = true;
                    registry.e(androidx.lifecycle.m_2.ON_PAUSE);
                }
                if (owner.C == 0 && owner.E) {
                    registry.e(androidx.lifecycle.m_2.ON_STOP);
                    owner.F = true;
                }
                break;
            }
            case 21:
                CoroutineWorker.a((CoroutineWorker) target);
                break;
            case 22:
                ((com.google.android.material.timepicker.e_2) target).m();
                break;
            case 23:
                com.onesignal.core.internal.application.impl.n_2.b((com.onesignal.common.threading.j) target);
                break;
            case 24:
                com.onesignal.core.internal.purchases.impl.h_2.a((com.onesignal.core.internal.purchases.impl.h_2) target);
                break;
            case 25:
                ((CarouselLayoutManager) target).p0();
                break;
            case 26: {
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) target;
                // If the result future already holds a cancellation, nothing is started and no
                // result is set.
                if (worker.future.value instanceof FutureCancellation) {
                    return;
                }
                String className = worker.getInputData().getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                Logger logger = Logger.get();
                // Three cases each end the work with a failure result rather than a retry: an
                // absent or empty delegate class name, a factory that returns no worker, and a
                // missing WorkSpec.
                if (className == null || className.length() <= 0) {
                    logger.error(ConstraintTrackingTag.TAG, "No worker to delegate to.");
                    SettableFuture future = worker.future;
                    future.set(new ResultFailure());
                    return;
                }
                Context context = worker.getApplicationContext();
                worker.delegate = worker.getWorkerFactory().createWorker(context, className, worker.workerParameters);
                if (worker.delegate == null) {
                    logger.debug(ConstraintTrackingTag.TAG, "No worker to delegate to.");
                    SettableFuture future = worker.future;
                    future.set(new ResultFailure());
                    return;
                }
                WorkManagerImpl workManager = WorkManagerImpl.getInstance(worker.getApplicationContext());
                WorkSpecDao workSpecDao = workManager.workDatabase.workSpecDao();
                String workSpecId = worker.getId().toString();
                WorkSpec workSpec = workSpecDao.getWorkSpec(workSpecId);
                if (workSpec == null) {
                    SettableFuture future = worker.future;
                    future.set(new ResultFailure());
                    return;
                }
                Repository trackers = workManager.trackers;
                ApiClient constraintsTracker = new ApiClient(trackers, worker);
                // The tracker is given a list holding just this worker's WorkSpec before its
                // constraints are checked under the same id.
                constraintsTracker.replace(CollectionsKt.listOf(workSpec));
                String id = worker.getId().toString();
                if (constraintsTracker.areAllConstraintsMet(id)) {
                    logger.debug(ConstraintTrackingTag.TAG, "Constraints met for delegate " + className);
                    try {
                        ListenableWorker delegate = worker.delegate;
                        ListenableFuture result = delegate.startWork();
                        // The delegate's future is forwarded through a CallbackTask of kind 27,
                        // which runs on the background executor once that future completes. This
                        // branch returns without setting a result itself.
                        result.addListener(new CallbackTask(worker, 27, result), worker.getBackgroundExecutor());
                        return;
                    } catch (Throwable throwable) {
                        String tag = ConstraintTrackingTag.TAG;
                        String message = "Delegated worker " + className + " threw exception in startWork.";
                        // The stack trace is logged only when the level is 3 or lower, which is
                        // Log.DEBUG and below. At level 4 (INFO) nothing is written.
                        if (logger.loggingLevel <= 3) {
                            Log.d(tag, message, throwable);
                        }
                        // The unmet-constraints flag is read under the worker's lock. If
                        // constraints went away while the delegate was starting, the exception
                        // leads to a retry; otherwise it leads to a failure.
                        synchronized (worker.lock) {
                            if (worker.areConstraintsUnmet) {
                                logger.debug(tag, "Constraints were unmet, Retrying.");
                                SettableFuture future = worker.future;
                                future.set(new ResultRetry());
                            } else {
                                SettableFuture future = worker.future;
                                future.set(new ResultFailure());
                            }
                        }
                        return;
                    }
                }
                // If constraints are not met at start, the result is a retry, so the work is run
                // again later rather than failed.
                logger.debug(ConstraintTrackingTag.TAG, "Constraints not met for delegate " + className + ". Requesting retry.");
                SettableFuture future = worker.future;
                future.set(new ResultRetry());
                return;
            }
            case 27:
                PendingTask.runTask((PendingTask) target);
                break;
            case 28: {
                // This can only switch enabled off. Enabled true with locked true becomes false,
                // and false stays false whatever locked is.
                ToggleState state = (ToggleState) target;
                boolean enabled = state.enabled;
                // Stays enabled only while not locked
                state.enabled = enabled && !state.locked;
                break;
            }
            default:
                // Any kind not matched above lands here, so the target must be a View. The flag 1
                // is SHOW_IMPLICIT, which asks for the keyboard without forcing it.
                ContextCompat.getSystemService(((View) target).getContext(), InputMethodManager.class).showSoftInput(((View) target), 1);
        }
    }
}
