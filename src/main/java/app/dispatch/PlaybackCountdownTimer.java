/*
 * Counts down toward a timeout, for one of five player activities or for a plain Finisher
 * callback. With an activity, each tick copies the remaining milliseconds into that activity's
 * timeoutMillis. At the end, unless the activity is finishing, its helper's playTimeoutBreak is
 * called with a prompt setting, whether the player is playing, and an Action. With a Finisher,
 * ticks do nothing and the end just runs it. The mode picks the branch and must agree with the
 * type of the stored target.
 */
package app.dispatch;

import android.os.CountDownTimer;

import callback.Action;
import config.AppConfig;
import countdown.Finisher;

import tv.player.activity.player.PlayerEpisodesActivity;
import tv.player.activity.player.PlayerLiveActivity;
import tv.player.activity.player.PlayerLocalActivity;
import tv.player.activity.player.PlayerMovieActivity;
import tv.player.activity.player.PlayerSingleURLActivity;
import tv.player.util.AppCompatActivity;

public final class PlaybackCountdownTimer extends CountDownTimer {

    public final int mode;
    /**
     * Holds the activity for modes 0 to 4 or a Finisher for mode 5. Both switches cast by mode, so
     * a target whose type does not match the mode throws a ClassCastException.
     */
    public final Object target;

    /**
     * These constants match the cases in onTick and onFinish: 0 episodes, 1 live, 2 local, 3
     * movie, 4 single URL. Mode 5 has no constant and is set only by the Finisher constructor.
     */
    public static final int MODE_LOCAL = 2;
    public static final int DEFAULT_MODE = 4;
    public static final int MODE_MOVIE = 3;
    public static final int MODE_EPISODES = 0;
    public static final int MODE_LIVE = 1;

    public PlaybackCountdownTimer(AppCompatActivity activity, long millisInFuture, int mode) {
        // The 1000 ms interval refreshes timeoutMillis about once a second. For example,
        // millisInFuture 60000 starts near 60000 and drops by roughly 1000 on each tick until
        // onFinish.
        super(millisInFuture, 1000);
        this.mode = mode;
        this.target = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Mode 5, or any value outside 0 to 4, matches no case here, so ticks do nothing.
        switch (mode) {
            case 0:
                PlayerEpisodesActivity playerEpisodesActivity = (PlayerEpisodesActivity) target;
                playerEpisodesActivity.timeoutMillis = millisUntilFinished;
                break;
            case 1:
                PlayerLiveActivity playerLiveActivity = (PlayerLiveActivity) target;
                playerLiveActivity.timeoutMillis = millisUntilFinished;
                break;
            case 2:
                PlayerLocalActivity playerLocalActivity = (PlayerLocalActivity) target;
                playerLocalActivity.timeoutMillis = millisUntilFinished;
                break;
            case 3:
                PlayerMovieActivity playerMovieActivity = (PlayerMovieActivity) target;
                playerMovieActivity.timeoutMillis = millisUntilFinished;
                break;
            case 4:
                PlayerSingleURLActivity playerSingleURLActivity = (PlayerSingleURLActivity) target;
                playerSingleURLActivity.timeoutMillis = millisUntilFinished;
                break;
        }
    }

    private void onCountdownStep(long secondsLeft) {
    }
    /**
     * This constructor always sets mode 5, so onFinish reaches its default branch and runs the
     * Finisher.
     */
    public PlaybackCountdownTimer(long millis, Finisher onFinished) {
        super(millis, 1000);
        this.mode = 5;
        this.target = onFinished;
    }


    @Override
    public void onFinish() {
        // Each activity branch skips the break while the activity is finishing. Otherwise it
        // passes that screen's AppConfig prompt setting, whether its static player is non-null and
        // playing, and a different Action number per screen.
        switch (mode) {
            case 0:
                PlayerEpisodesActivity playerEpisodesActivity = (PlayerEpisodesActivity) target;
                if (!playerEpisodesActivity.isFinishing()) {
                    // A null player counts as not playing, because the null check short-circuits
                    // before isPlaying is called.
                    playerEpisodesActivity.requestHelper.playTimeoutBreak(AppConfig.promptEpisodes, PlayerEpisodesActivity.player != null && PlayerEpisodesActivity.player.isPlaying(), new Action(7));
                }
                break;
            case 1:
                PlayerLiveActivity playerLiveActivity = (PlayerLiveActivity) target;
                if (!playerLiveActivity.isFinishing()) {
                    playerLiveActivity.epgApi.playTimeoutBreak(AppConfig.promptLive, PlayerLiveActivity.player != null && PlayerLiveActivity.player.isPlaying(), new Action(8));
                }
                break;
            case 2:
                PlayerLocalActivity playerLocalActivity = (PlayerLocalActivity) target;
                if (!playerLocalActivity.isFinishing()) {
                    playerLocalActivity.lifecycleHelper.playTimeoutBreak(AppConfig.promptLocal, PlayerLocalActivity.player != null && PlayerLocalActivity.player.isPlaying(), new Action(9));
                }
                break;
            case 3:
                PlayerMovieActivity playerMovieActivity = (PlayerMovieActivity) target;
                if (!playerMovieActivity.isFinishing()) {
                    playerMovieActivity.requestHelper.playTimeoutBreak(AppConfig.promptMovie, PlayerMovieActivity.player != null && PlayerMovieActivity.player.isPlaying(), new Action(10));
                }
                break;
            case 4:
                PlayerSingleURLActivity playerSingleURLActivity = (PlayerSingleURLActivity) target;
                if (!playerSingleURLActivity.isFinishing()) {
                    playerSingleURLActivity.requestHelper.playTimeoutBreak(AppConfig.promptSingleUrl, PlayerSingleURLActivity.player != null && PlayerSingleURLActivity.player.isPlaying(), new Action(11));
                }
                break;
            default:
                // Mode 5 from the second constructor lands here. So does any other unlisted mode
                // given to the first constructor, and that one fails the Finisher cast because its
                // target is an activity.
                Finisher finisher = (Finisher) target;
                finisher.run();
                break;
        }
    }
}
