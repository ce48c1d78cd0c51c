/*
 * Serves as the Player.Listener for six player activities, and kind selects which activity class
 * the stored reference is cast to. Kinds 0 to 4 map to download, episodes, live, local and movie,
 * and any other value to single URL. The listener keeps the screen awake during playback and
 * toggles loading indicators. On ready it starts a PlaybackCountdownTimer if the matching
 * AppConfig flag allows and none exists yet, and on errors it retries up to a limit before
 * stopping. Retry counters and timers live on the activities, so the listener and each activity
 * share that state.
 */
package app.dispatch;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;


import config.AppConfig;
import app.model.EpisodeSegment;
import toast.ToastUtils;
import tv.player.R;
import tv.player.activity.player.PlayerDownloadActivity;
import tv.player.activity.player.PlayerEpisodesActivity;
import tv.player.activity.player.PlayerLiveActivity;
import tv.player.activity.player.PlayerLocalActivity;
import tv.player.activity.player.PlayerMovieActivity;
import tv.player.activity.player.PlayerSingleURLActivity;
import tv.player.compat.DispatchRunnable;
import tv.player.util.AppCompatActivity;

public final class PlayerListener implements Player.Listener {
    public final int kind;
    public final AppCompatActivity activity;

    /**
     * kind must agree with the concrete class of callbackTarget, because every callback casts by
     * kind and a mismatch throws ClassCastException.
     */
    public PlayerListener(AppCompatActivity callbackTarget, int kind) {
        this.kind = kind;
        activity = callbackTarget;
    }

    @Override
    public final void onIsPlayingChanged(final boolean isPlaying) {
        // Keep-screen-on follows isPlaying in every kind, so the screen may sleep once playback
        // pauses or stops.
        switch (this.kind) {
            case 0:
                ((PlayerDownloadActivity) activity).playerView.setKeepScreenOn(isPlaying);
                return;
            case 1:
                ((PlayerEpisodesActivity) activity).playerView.setKeepScreenOn(isPlaying);
                return;
            case 2:
                ((PlayerLiveActivity) activity).playerView.setKeepScreenOn(isPlaying);
                return;
            case 3:
                ((PlayerLocalActivity) activity).playerView.setKeepScreenOn(isPlaying);
                return;
            case 4:
                ((PlayerMovieActivity) activity).playerView.setKeepScreenOn(isPlaying);
                return;
            default:
                ((PlayerSingleURLActivity) activity).playerView.setKeepScreenOn(isPlaying);

        }
    }

    /**
     * Routes a player state. In every kind, buffering shows the loading indicator and ready hides
     * it. Kinds 1 and 4 also handle ended, and kinds 1, 2 and 4 reset their retry counter on ready.
     */
    @Override
    public final void onPlaybackStateChanged(int state) {
        final AppCompatActivity target = activity;
        switch (this.kind) {
            case 0: {
                final PlayerDownloadActivity targetActivity = (PlayerDownloadActivity) target;
                if (state == Player.STATE_READY) {
                    PlayerDownloadActivity.setProgressVisible(targetActivity, false);
                } else if (state == Player.STATE_BUFFERING) {
                    PlayerDownloadActivity.setProgressVisible(targetActivity, true);
                }
                return;
            }
            case 1: {
                final PlayerEpisodesActivity targetActivity = (PlayerEpisodesActivity) target;
                if (state == Player.STATE_READY) {
                    PlayerEpisodesActivity.setProgressVisible(targetActivity, false);
                    // Resetting to 1 gives a stream that recovers after errors the full set of
                    // retries again. Errors raise the counter from 1 up to 5, allowing four
                    // retries.
                    targetActivity.retryCount = 1;
                    // The null check keeps repeated ready callbacks from starting a second
                    // timer. No timer starts on TV devices or when autoStartEpisodes is off.
                    if (!PlayerEpisodesActivity.isTvDevice && targetActivity.countdownTimer == null && AppConfig.autoStartEpisodes) {
                        // The timer returned by start() is stored, so the null check sees it on
                        // later ready events. Each activity passes its own timeoutMillis and a
                        // distinct last argument.
                        PlaybackCountdownTimer timer = new PlaybackCountdownTimer(targetActivity, targetActivity.timeoutMillis, 0);
                        targetActivity.countdownTimer = timer.start();
                    }
                    return;
                }
                if (state == Player.STATE_BUFFERING) {
                    PlayerEpisodesActivity.setProgressVisible(targetActivity, true);
                    return;
                }
                if (state == Player.STATE_ENDED) {
                    try {
                        // The current index picks the segment. If the lookup or reset throws, the
                        // exception is printed and the autoplay check below still runs.
                        EpisodeSegment segment = (EpisodeSegment) AppConfig.episodeSegments.get(AppConfig.episodeIndex);
                        targetActivity.appDatabase.resetSeekPosition("epi_seek", segment.title, segment.url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Autoplay is off unless the preference "is_autoplay_epg" is true. When it is
                    // on, the follow-up runs 30 ms later through a Handler on the calling thread's
                    // looper.
                    if (((SharedPreferences) targetActivity.settings.preferences).getBoolean("is_autoplay_epg", false)) {
                        new Handler().postDelayed(new DispatchRunnable(27, targetActivity), 30L);
                        return;
                    }
                }
                return;
            }
            case 2: {
                final PlayerLiveActivity targetActivity = (PlayerLiveActivity) target;
                if (state == Player.STATE_READY) {
                    // The status icon shows pause while the stream is ready, and the final error
                    // path switches it back to the play arrow.
                    targetActivity.statusIconView.setImageResource(R.drawable.ic_pause);
                    targetActivity.setLoadingVisible(false);
                    // Set back to 1 here for the same reason as in the other kinds.
                    targetActivity.retryCount = 1;
                    // Live playback uses its own hideTimer field and the autoStartLive flag, but
                    // the same once-only null check.
                    if (!PlayerLiveActivity.isTvDevice && targetActivity.hideTimer == null && AppConfig.autoStartLive) {
                        PlaybackCountdownTimer timer = new PlaybackCountdownTimer(targetActivity, targetActivity.timeoutMillis, 1);
                        targetActivity.hideTimer = timer.start();
                    }
                    return;
                }
                if (state == Player.STATE_BUFFERING) {
                    targetActivity.setLoadingVisible(true);
                    return;
                }
                return;
            }
            case 3: {
                final PlayerLocalActivity targetActivity = (PlayerLocalActivity) target;
                if (state == Player.STATE_READY) {
                    PlayerLocalActivity.setProgressVisible(targetActivity, false);
                    // The local player tests audioOnly instead of a TV flag and has no retry
                    // counter to reset, matching its error path, which never retries.
                    if (!PlayerLocalActivity.audioOnly && targetActivity.hideTimer == null && AppConfig.autoStartLocal) {
                        PlaybackCountdownTimer timer = new PlaybackCountdownTimer(targetActivity, targetActivity.timeoutMillis, 2);
                        targetActivity.hideTimer = timer.start();
                    }
                    return;
                }
                if (state == Player.STATE_BUFFERING) {
                    PlayerLocalActivity.setProgressVisible(targetActivity, true);
                    return;
                }
                return;
            }
            case 4: {
                final PlayerMovieActivity targetActivity = (PlayerMovieActivity) target;
                if (state == Player.STATE_READY) {
                    // The movie player toggles its loadingProgress view directly instead of
                    // calling a static helper.
                    targetActivity.loadingProgress.setVisibility(View.GONE);
                    targetActivity.retryCount = 1;
                    if (!PlayerMovieActivity.isTvDevice && targetActivity.countdownTimer == null && AppConfig.autoStartMovie) {
                        PlaybackCountdownTimer timer = new PlaybackCountdownTimer(targetActivity, targetActivity.timeoutMillis, 3);
                        targetActivity.countdownTimer = timer.start();
                    }
                    return;
                }
                if (state == Player.STATE_BUFFERING) {
                    targetActivity.loadingProgress.setVisibility(View.VISIBLE);
                    return;
                }
                // Works like the episodes case, but is keyed by streamId and movieTitle under
                // "movie_seek" and has no autoplay follow-up. Exceptions are printed and ignored.
                if (state == Player.STATE_ENDED) {
                    try {
                        targetActivity.appDatabase.resetSeekPosition("movie_seek", targetActivity.streamId, targetActivity.movieTitle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                return;
            }
            default: {
                final PlayerSingleURLActivity targetActivity = (PlayerSingleURLActivity) target;
                if (state == Player.STATE_READY) {
                    PlayerSingleURLActivity.setProgressVisible(targetActivity, false);
                    targetActivity.retryCount = 1;
                    // The single-URL player uses isTv, countDownTimer and autoStartSingle in the
                    // same pattern as the other kinds.
                    if (!PlayerSingleURLActivity.isTv && targetActivity.countDownTimer == null && AppConfig.autoStartSingle) {
                        PlaybackCountdownTimer timer = new PlaybackCountdownTimer(targetActivity, targetActivity.timeoutMillis, 4);
                        targetActivity.countDownTimer = timer.start();
                    }
                    return;
                }
                if (state == Player.STATE_BUFFERING) {
                    PlayerSingleURLActivity.setProgressVisible(targetActivity, true);
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        // Every kind ignores errors once the activity is finishing, so nothing touches the player
        // or shows toasts during teardown.
        final AppCompatActivity target = activity;
        switch (this.kind) {
            case 0: {
                final PlayerDownloadActivity targetActivity = (PlayerDownloadActivity) target;
                if (!targetActivity.isFinishing()) {
                    // Kinds 0 and 3 have no retry path; the first error ends with a "Failed"
                    // message built from error.getErrorCodeName().
                    PlayerDownloadActivity.player.stop();
                    PlayerDownloadActivity.setProgressVisible(targetActivity, false);
                    ToastUtils.show(targetActivity, "Failed : ".concat(error.getErrorCodeName()), 0);
                    return;
                }
                return;
            }
            case 1: {
                final PlayerEpisodesActivity targetActivity = (PlayerEpisodesActivity) target;
                if (!targetActivity.isFinishing()) {
                    // Trace after a ready state: the counter is 1, and errors raise it to 2, 3, 4
                    // and 5, each showing "n/5" and scheduling a retry 600 ms later. The fifth
                    // error finds 5, which is not below 5, and takes the stop path.
                    if (targetActivity.retryCount < 5) {
                        targetActivity.retryCount++;
                        String retryText = "Playback error - " + String.valueOf(targetActivity.retryCount) + "/5 ";
                        Toast.makeText(targetActivity, retryText, Toast.LENGTH_SHORT).show();
                        // The delayed task is given this listener rather than the activity.
                        new Handler().postDelayed(new DispatchRunnable(28, this), 600L);
                        return;
                    }
                    // The counter returns to 1 before stopping, so a later attempt starts with the
                    // full set of retries.
                    targetActivity.retryCount = 1;
                    PlayerEpisodesActivity.player.stop();
                    PlayerEpisodesActivity.setProgressVisible(targetActivity, false);
                    Toast.makeText(targetActivity, "Failed : ".concat(error.getErrorCodeName()), Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            }
            case 2: {
                final PlayerLiveActivity targetActivity = (PlayerLiveActivity) target;
                if (!targetActivity.isFinishing()) {
                    // The live retry counter follows the same 1-to-5 rule. Ready resets it to 1.
                    if (targetActivity.retryCount < 5) {
                        targetActivity.retryCount++;
                        String retryText = "Playback error - " + String.valueOf(targetActivity.retryCount) + "/5 ";
                        Toast.makeText(targetActivity, retryText, Toast.LENGTH_SHORT).show();
                        new Handler().postDelayed(new DispatchRunnable(29, this), 600L);
                        return;
                    }
                    targetActivity.retryCount = 1;
                    PlayerLiveActivity.player.stop();
                    // A final live failure shows errorView and hides the previous and next buttons
                    // and the status icon. The icon is first reset to the play arrow.
                    targetActivity.errorView.setVisibility(View.VISIBLE);
                    targetActivity.previousButton.setVisibility(View.GONE);
                    targetActivity.nextButton.setVisibility(View.GONE);
                    targetActivity.statusIconView.setImageResource(R.drawable.ic_play_arrow);
                    targetActivity.statusIconView.setVisibility(View.GONE);
                    targetActivity.setLoadingVisible(false);
                    Toast.makeText(targetActivity, "Failed : ".concat(error.getErrorCodeName()), Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            }
            case 3: {
                final PlayerLocalActivity targetActivity = (PlayerLocalActivity) target;
                if (!targetActivity.isFinishing()) {
                    // Like kind 0, the local player stops at once on the first error and hides its
                    // progress indicator.
                    PlayerLocalActivity.player.stop();
                    PlayerLocalActivity.setProgressVisible(targetActivity, false);
                    ToastUtils.show(targetActivity, "Failed : ".concat(error.getErrorCodeName()), 0);
                    return;
                }
                return;
            }
            case 4: {
                final PlayerMovieActivity targetActivity = (PlayerMovieActivity) target;
                if (!targetActivity.isFinishing()) {
                    // The movie player keeps the same counting rule, but its retry is scheduled as
                    // a TaskDispatcher task rather than a DispatchRunnable.
                    if (targetActivity.retryCount < 5) {
                        targetActivity.retryCount++;
                        String retryText = "Playback error - " + String.valueOf(targetActivity.retryCount) + "/5 ";
                        Toast.makeText(targetActivity, retryText, Toast.LENGTH_SHORT).show();
                        // Each retry posts to a new Handler on the calling thread's looper, 600 ms
                        // after the toast.
                        new Handler().postDelayed(new TaskDispatcher(0, this), 600L);
                        return;
                    }
                    targetActivity.retryCount = 1;
                    PlayerMovieActivity.player.stop();
                    targetActivity.loadingProgress.setVisibility(View.GONE);
                    Toast.makeText(targetActivity, "Failed : ".concat(error.getErrorCodeName()), Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            }
            default: {
                final PlayerSingleURLActivity targetActivity = (PlayerSingleURLActivity) target;
                if (!targetActivity.isFinishing()) {
                    // The single-URL player follows the same counting as the movie player, with
                    // its own TaskDispatcher task.
                    if (targetActivity.retryCount < 5) {
                        targetActivity.retryCount++;
                        String retryText = "Playback error - " + String.valueOf(targetActivity.retryCount) + "/5 ";
                        Toast.makeText(targetActivity, retryText, Toast.LENGTH_SHORT).show();
                        new Handler().postDelayed(new TaskDispatcher(1, this), 600L);
                        return;
                    }
                    // Reaching this point means five errors without a ready state in between. The
                    // counter is reset, the player stopped and the progress indicator hidden.
                    targetActivity.retryCount = 1;
                    PlayerSingleURLActivity.player.stop();
                    PlayerSingleURLActivity.setProgressVisible(targetActivity, false);
                    Toast.makeText(targetActivity, "Failed : ".concat(error.getErrorCodeName()), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }

    }
}
