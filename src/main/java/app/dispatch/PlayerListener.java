package app.dispatch;

import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.Toast;

import java.util.List;

import l0.I_2;
import l0.L;
import l0.N_2;
import l0.T_2;
import l0.V_2;
import l0.W_2;
import l0.X_2;
import l0.Y_2;
import l0.e_2;
import l0.i0_2;
import l0.o0_2;
import l0.q0_2;
import l0.t0_2;
import n0.c_2;
import t0.i_2;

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

/**
 * Forwards player callbacks to one of six player activities. `kind` picks the activity class: 0
 * download, 1 episodes, 2 live, 3 local, 4 movie, and any other value single URL. `callbackTarget`
 * must be an instance of that class, or every callback throws ClassCastException.
 */
public final class PlayerListener implements X_2 {
    public final int kind;
    public final AppCompatActivity activity;

    public PlayerListener(AppCompatActivity callbackTarget, int kind) {
        this.kind = kind;
        activity = callbackTarget;
    }

    /**
     * Sets keep-screen-on on the activity's player view from the flag, so the screen may sleep
     * when it is false.
     */
    @Override
    public final void P(final boolean visible) {
        switch (this.kind) {
            case 0:
                ((PlayerDownloadActivity) activity).playerView.setKeepScreenOn(visible);
                return;
            case 1:
                ((PlayerEpisodesActivity) activity).playerView.setKeepScreenOn(visible);
                return;
            case 2:
                ((PlayerLiveActivity) activity).playerView.setKeepScreenOn(visible);
                return;
            case 3:
                ((PlayerLocalActivity) activity).playerView.setKeepScreenOn(visible);
                return;
            case 4:
                ((PlayerMovieActivity) activity).playerView.setKeepScreenOn(visible);
                return;
            // Any `kind` outside 0–4 falls through to this branch, not only 5.
            default:
                ((PlayerSingleURLActivity) activity).playerView.setKeepScreenOn(visible);

        }
    }

    /**
     * Routes a player state code. In every kind, 2 shows the loading indicator and 3 hides it.
     * Kinds 1 and 4 also handle 4, and kinds 1, 2 and 4 reset their retry counter on 3.
     */
    @Override
    public final void C(int state) {
        final AppCompatActivity target = (AppCompatActivity) activity;
        switch (this.kind) {
            case 0: {
                final PlayerDownloadActivity targetActivity = (PlayerDownloadActivity) target;
                if (state == 3) {
                    PlayerDownloadActivity.setProgressVisible(targetActivity, false);
                } else if (state == 2) {
                    PlayerDownloadActivity.setProgressVisible(targetActivity, true);
                }
                return;
            }
            case 1: {
                final PlayerEpisodesActivity targetActivity = (PlayerEpisodesActivity) target;
                if (state == 3) {
                    PlayerEpisodesActivity.setProgressVisible(targetActivity, false);
                    // Resets to 1 so the next error gets the full four retries before giving up.
                    targetActivity.retryCount = 1;
                    // The null check keeps repeated state-3 callbacks from starting a second
                    // timer. No timer starts on TV devices or when autoStartEpisodes is off.
                    if (!PlayerEpisodesActivity.isTvDevice && targetActivity.countdownTimer == null && AppConfig.autoStartEpisodes) {
                        PlaybackCountdownTimer timer = new PlaybackCountdownTimer(targetActivity, targetActivity.timeoutMillis, 0);
                        targetActivity.countdownTimer = timer.start();
                    }
                    return;
                }
                if (state == 2) {
                    PlayerEpisodesActivity.setProgressVisible(targetActivity, true);
                    return;
                }
                // Exceptions from the segment lookup or the reset are printed and ignored, so the
                // autoplay check below still runs. An episodeIndex outside episodeSegments is one
                // such case.
                if (state == 4) {
                    try {
                        EpisodeSegment segment = (EpisodeSegment) AppConfig.episodeSegments.get(AppConfig.episodeIndex);
                        targetActivity.appDatabase.resetSeekPosition("epi_seek", segment.title, segment.url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Autoplay is opt-in: a missing "is_autoplay_epg" preference reads as false.
                    if (((SharedPreferences) targetActivity.settings.preferences).getBoolean("is_autoplay_epg", false)) {
                        new Handler().postDelayed(new DispatchRunnable(27, targetActivity), 30L);
                        return;
                    }
                }
                return;
            }
            case 2: {
                final PlayerLiveActivity targetActivity = (PlayerLiveActivity) target;
                if (state == 3) {
                    targetActivity.statusIconView.setImageResource(R.drawable.ic_pause);
                    targetActivity.setLoadingVisible(false);
                    // For live playback, epgMode is the retry counter that N() reads. It is set
                    // back to 1 here for the same reason retryCount is elsewhere.
                    targetActivity.epgMode = 1;
                    // A timer starts only when none exists, the device is not a TV and
                    // autoStartLive is on.
                    if (!PlayerLiveActivity.isTvDevice && targetActivity.hideTimer == null && AppConfig.autoStartLive) {
                        PlaybackCountdownTimer timer = new PlaybackCountdownTimer(targetActivity, targetActivity.timeoutMillis, 1);
                        targetActivity.hideTimer = timer.start();
                    }
                    return;
                }
                if (state == 2) {
                    targetActivity.setLoadingVisible(true);
                    return;
                }
                return;
            }
            case 3: {
                final PlayerLocalActivity targetActivity = (PlayerLocalActivity) target;
                if (state == 3) {
                    PlayerLocalActivity.setProgressVisible(targetActivity, false);
                    // Audio-only local playback never gets a timer; otherwise the rule is the same
                    // as the other kinds.
                    if (!PlayerLocalActivity.audioOnly && targetActivity.hideTimer == null && AppConfig.autoStartLocal) {
                        PlaybackCountdownTimer timer = new PlaybackCountdownTimer(targetActivity, targetActivity.timeoutMillis, 2);
                        targetActivity.hideTimer = timer.start();
                    }
                    return;
                }
                if (state == 2) {
                    PlayerLocalActivity.setProgressVisible(targetActivity, true);
                    return;
                }
                return;
            }
            case 4: {
                final PlayerMovieActivity targetActivity = (PlayerMovieActivity) target;
                if (state == 3) {
                    // 8 and 0 are View.GONE and View.VISIBLE, so state 3 hides the progress view
                    // and state 2 shows it.
                    targetActivity.loadingProgress.setVisibility(8);
                    targetActivity.retryCount = 1;
                    if (!PlayerMovieActivity.isTvDevice && targetActivity.countdownTimer == null && AppConfig.autoStartMovie) {
                        PlaybackCountdownTimer timer = new PlaybackCountdownTimer(targetActivity, targetActivity.timeoutMillis, 3);
                        targetActivity.countdownTimer = timer.start();
                    }
                    return;
                }
                if (state == 2) {
                    targetActivity.loadingProgress.setVisibility(0);
                    return;
                }
                // Works like the episodes case, but is keyed by streamId and movieTitle under
                // "movie_seek" and has no autoplay follow-up. Exceptions are printed and ignored.
                if (state == 4) {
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
                if (state == 3) {
                    PlayerSingleURLActivity.setProgressVisible(targetActivity, false);
                    targetActivity.retryCount = 1;
                    if (!PlayerSingleURLActivity.isTv && targetActivity.countDownTimer == null && AppConfig.autoStartSingle) {
                        PlaybackCountdownTimer timer = new PlaybackCountdownTimer(targetActivity, targetActivity.timeoutMillis, 4);
                        targetActivity.countDownTimer = timer.start();
                    }
                    return;
                }
                if (state == 2) {
                    PlayerSingleURLActivity.setProgressVisible(targetActivity, true);
                    return;
                }
                return;
            }
        }
    }

    /**
     * Handles a playback error. Nothing happens while the activity is finishing. Kinds 0 and 3
     * fail at once. Kinds 1, 2, 4 and default retry with a counter capped at 5.
     */
    @Override
    public final void N(i_2 error) {
        final AppCompatActivity target = (AppCompatActivity) activity;
        switch (this.kind) {
            case 0: {
                final PlayerDownloadActivity targetActivity = (PlayerDownloadActivity) target;
                if (!targetActivity.isFinishing()) {
                    // Kinds 0 and 3 have no retry path; the first error ends with a "Failed"
                    // message built from error.b().
                    PlayerDownloadActivity.player.a1();
                    PlayerDownloadActivity.setProgressVisible(targetActivity, false);
                    ToastUtils.show(targetActivity, "Failed : ".concat(error.b()), 0);
                    return;
                }
                return;
            }
            case 1: {
                final PlayerEpisodesActivity targetActivity = (PlayerEpisodesActivity) target;
                if (!targetActivity.isFinishing()) {
                    // A counter starting at 1 yields toasts "2/5" through "5/5": four retries,
                    // each 600 ms after its error. The fifth error then takes the failure path
                    // below.
                    if (targetActivity.retryCount < 5) {
                        targetActivity.retryCount++;
                        String retryText = "Playback error - " + String.valueOf(targetActivity.retryCount) + "/5 ";
                        // A duration argument of 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(targetActivity, retryText, 0).show();
                        new Handler().postDelayed(new DispatchRunnable(28, this), 600L);
                        return;
                    }
                    // Resetting before giving up means a later attempt starts again from 1/5.
                    targetActivity.retryCount = 1;
                    PlayerEpisodesActivity.player.a1();
                    PlayerEpisodesActivity.setProgressVisible(targetActivity, false);
                    Toast.makeText(targetActivity, "Failed : ".concat(error.b()), 0).show();
                    return;
                }
                return;
            }
            case 2: {
                final PlayerLiveActivity targetActivity = (PlayerLiveActivity) target;
                if (!targetActivity.isFinishing()) {
                    // epgMode is the live retry counter and follows the same 1-to-5 rule. State 3
                    // resets it to 1.
                    if (targetActivity.epgMode < 5) {
                        targetActivity.epgMode++;
                        String retryText = "Playback error - " + String.valueOf(targetActivity.epgMode) + "/5 ";
                        Toast.makeText(targetActivity, retryText, 0).show();
                        new Handler().postDelayed(new DispatchRunnable(29, this), 600L);
                        return;
                    }
                    targetActivity.epgMode = 1;
                    PlayerLiveActivity.player.a1();
                    // On final failure the error view is shown, and the previous/next buttons and
                    // status icon are hidden along with the loader.
                    targetActivity.errorView.setVisibility(0);
                    targetActivity.previousButton.setVisibility(8);
                    targetActivity.nextButton.setVisibility(8);
                    targetActivity.statusIconView.setImageResource(R.drawable.ic_play_arrow);
                    targetActivity.statusIconView.setVisibility(8);
                    targetActivity.setLoadingVisible(false);
                    Toast.makeText(targetActivity, "Failed : ".concat(error.b()), 0).show();
                    return;
                }
                return;
            }
            case 3: {
                final PlayerLocalActivity targetActivity = (PlayerLocalActivity) target;
                if (!targetActivity.isFinishing()) {
                    PlayerLocalActivity.player.a1();
                    PlayerLocalActivity.setProgressVisible(targetActivity, false);
                    ToastUtils.show(targetActivity, "Failed : ".concat(error.b()), 0);
                    return;
                }
                return;
            }
            case 4: {
                final PlayerMovieActivity targetActivity = (PlayerMovieActivity) target;
                if (!targetActivity.isFinishing()) {
                    if (targetActivity.retryCount < 5) {
                        targetActivity.retryCount++;
                        String retryText = "Playback error - " + String.valueOf(targetActivity.retryCount) + "/5 ";
                        Toast.makeText(targetActivity, retryText, 0).show();
                        // Follow-up work is posted through TaskDispatcher here, not
                        // DispatchRunnable as in the episodes and live cases.
                        new Handler().postDelayed(new TaskDispatcher(0, this), 600L);
                        return;
                    }
                    targetActivity.retryCount = 1;
                    PlayerMovieActivity.player.a1();
                    targetActivity.loadingProgress.setVisibility(8);
                    Toast.makeText(targetActivity, "Failed : ".concat(error.b()), 0).show();
                    return;
                }
                return;
            }
            default: {
                final PlayerSingleURLActivity targetActivity = (PlayerSingleURLActivity) target;
                if (!targetActivity.isFinishing()) {
                    // Same 1-to-5 retry cycle as the episodes and movie cases.
                    if (targetActivity.retryCount < 5) {
                        targetActivity.retryCount++;
                        String retryText = "Playback error - " + String.valueOf(targetActivity.retryCount) + "/5 ";
                        Toast.makeText(targetActivity, retryText, 0).show();
                        new Handler().postDelayed(new TaskDispatcher(1, this), 600L);
                        return;
                    }
                    targetActivity.retryCount = 1;
                    PlayerSingleURLActivity.player.a1();
                    PlayerSingleURLActivity.setProgressVisible(targetActivity, false);
                    Toast.makeText(targetActivity, "Failed : ".concat(error.b()), 0).show();
                    return;
                }
            }
        }

    }

    private void unusedHandler1(int p2, I_2 p3) {
    }

    private void unusedHandler10(L p1) {
    }

    private void unusedHandler100(W_2 p1) {
    }

    private void unusedHandler101(boolean p1) {
    }

    private void unusedHandler102(i_2 p1) {
    }

    private void unusedHandler103(boolean p1) {
    }

    private void unusedHandler104(W_2 p1) {
    }

    private void unusedHandler105(i_2 p1) {
    }

    private void unusedHandler106(boolean p1) {
    }

    private void unusedHandler107(W_2 p1) {
    }

    private void unusedHandler108(i_2 p1) {
    }

    private void unusedHandler109(int p1, boolean p2) {
    }

    private void unusedHandler11(int p1) {
    }

    private void unusedHandler110(W_2 p1) {
    }

    private void unusedHandler111(i_2 p1) {
    }

    private void unusedHandler112(int p1, boolean p2) {
    }

    private void unusedHandler113(e_2 p1) {
    }

    private void unusedHandler114(i_2 p1) {
    }

    private void unusedHandler115(int p1, boolean p2) {
    }

    private void unusedHandler116(boolean p1) {
    }

    private void unusedHandler117(i_2 p1) {
    }

    private void unusedHandler118(int p1, boolean p2) {
    }

    private void unusedHandler119(boolean p1) {
    }

    private void unusedHandler12(q0_2 p1) {
    }

    private void unusedHandler120(e_2 p1) {
    }

    private void unusedHandler121(int p1, boolean p2) {
    }

    private void unusedHandler122(boolean p1) {
    }

    private void unusedHandler123(int p1, boolean p2) {
    }

    private void unusedHandler124(boolean p1) {
    }

    private void unusedHandler125(int p1, boolean p2) {
    }

    private void unusedHandler126(boolean p1) {
    }

    private void unusedHandler127(L p1) {
    }

    private void unusedHandler128(i0_2 p2, int p3) {
    }

    private void unusedHandler129(boolean p2) {
    }

    private void unusedHandler13(L p1) {
    }

    private void unusedHandler130(L p1) {
    }

    private void unusedHandler131(i0_2 p2, int p3) {
    }

    private void unusedHandler132(boolean p2) {
    }

    private void unusedHandler133(List p1) {
    }

    private void unusedHandler134(i0_2 p2, int p3) {
    }

    private void unusedHandler135(boolean p2) {
    }

    private void unusedHandler136(List p1) {
    }

    private void unusedHandler137(i0_2 p2, int p3) {
    }

    private void unusedHandler138(boolean p2) {
    }

    private void unusedHandler139(L p1) {
    }

    private void unusedHandler14(int p2, Y_2 p3, Y_2 p4) {
    }

    private void unusedHandler140(i0_2 p2, int p3) {
    }

    private void unusedHandler141(o0_2 p1) {
    }

    private void unusedHandler142(boolean p2) {
    }

    private void unusedHandler143(L p1) {
    }

    private void unusedHandler144(o0_2 p1) {
    }

    private void unusedHandler145(boolean p2) {
    }

    private void unusedHandler146(int p1, I_2 p2) {
    }

    private void unusedHandler147(L p1) {
    }

    private void unusedHandler148(o0_2 p1) {
    }

    private void unusedHandler149(int p1) {
    }

    private void unusedHandler15(q0_2 p1) {
    }

    private void unusedHandler150(int p1, I_2 p2) {
    }

    private void unusedHandler151(L p1) {
    }

    private void unusedHandler152(int p1) {
    }

    private void unusedHandler153(o0_2 p1) {
    }

    private void unusedHandler154(int p1, I_2 p2) {
    }

    private void unusedHandler155(int p1) {
    }

    private void unusedHandler156(o0_2 p1) {
    }

    private void unusedHandler157(int p1, I_2 p2) {
    }

    private void unusedHandler158(int p1) {
    }

    private void unusedHandler159(o0_2 p1) {
    }

    private void unusedHandler16(L p1) {
    }

    private void unusedHandler160(int p1) {
    }

    private void unusedHandler161(c_2 p1) {
    }

    private void unusedHandler162(int p1) {
    }

    private void unusedHandler163(c_2 p1) {
    }

    private void unusedHandler164(i0_2 p2, int p3) {
    }

    private void unusedHandler165(q0_2 p1) {
    }

    private void unusedHandler17(int p1) {
    }

    private void unusedHandler18(t0_2 p1) {
    }

    private void unusedHandler19(L p1) {
    }

    private void unusedHandler2(int p2, Y_2 p3, Y_2 p4) {
    }

    private void unusedHandler20(int p2, Y_2 p3, Y_2 p4) {
    }

    private void unusedHandler21(t0_2 p1) {
    }

    private void unusedHandler22(N_2 p1) {
    }

    private void unusedHandler23(int p1) {
    }

    private void unusedHandler24(t0_2 p1) {
    }

    private void unusedHandler25(N_2 p1) {
    }

    private void unusedHandler26(int p2, Y_2 p3, Y_2 p4) {
    }

    private void unusedHandler27(t0_2 p1) {
    }

    private void unusedHandler28(N_2 p1) {
    }

    private void unusedHandler29(t0_2 p1) {
    }

    private void unusedHandler3(q0_2 p1) {
    }

    private void unusedHandler30(N_2 p1) {
    }

    private void unusedHandler31() {
    }

    private void unusedHandler32(t0_2 p1) {
    }

    private void unusedHandler33(N_2 p1) {
    }

    private void unusedHandler34() {
    }

    private void unusedHandler35(boolean p1) {
    }

    private void unusedHandler36(N_2 p1) {
    }

    private void unusedHandler37() {
    }

    private void unusedHandler38(float p1) {
    }

    private void unusedHandler39(boolean p1) {
    }

    private void unusedHandler4(L p1) {
    }

    private void unusedHandler40() {
    }

    private void unusedHandler41(float p1) {
    }

    private void unusedHandler42(int p1, boolean p2) {
    }

    private void unusedHandler43() {
    }

    private void unusedHandler44(float p1) {
    }

    private void unusedHandler45(int p1, boolean p2) {
    }

    private void unusedHandler46() {
    }

    private void unusedHandler47(float p1) {
    }

    private void unusedHandler48(int p1, boolean p2) {
    }

    private void unusedHandler49(int p1) {
    }

    private void unusedHandler5(int p1) {
    }

    private void unusedHandler50(float p1) {
    }

    private void unusedHandler51(int p1, boolean p2) {
    }

    private void unusedHandler52(int p1) {
    }

    private void unusedHandler53(int p1, boolean p2) {
    }

    private void unusedHandler54(int p1) {
    }

    private void unusedHandler55(List p1) {
    }

    private void unusedHandler56(T_2 p1) {
    }

    private void unusedHandler57(int p1) {
    }

    private void unusedHandler58(c_2 p1) {
    }

    private void unusedHandler59(T_2 p1) {
    }

    private void unusedHandler6(q0_2 p1) {
    }

    private void unusedHandler60(int p1) {
    }

    private void unusedHandler61(List p1) {
    }

    private void unusedHandler62(T_2 p1) {
    }

    private void unusedHandler63(boolean p1) {
    }

    private void unusedHandler64(c_2 p1) {
    }

    private void unusedHandler65(T_2 p1) {
    }

    private void unusedHandler66(boolean p1) {
    }

    private void unusedHandler67(List p1) {
    }

    private void unusedHandler68(T_2 p1) {
    }

    private void unusedHandler69(boolean p1) {
    }

    private void unusedHandler7(L p1) {
    }

    private void unusedHandler70(c_2 p1) {
    }

    private void unusedHandler71(T_2 p1) {
    }

    private void unusedHandler72(int p1) {
    }

    private void unusedHandler73(List p1) {
    }

    private void unusedHandler74(boolean p1) {
    }

    private void unusedHandler75(int p1) {
    }

    private void unusedHandler76(c_2 p1) {
    }

    private void unusedHandler77(int p1) {
    }

    private void unusedHandler78(boolean p1) {
    }

    private void unusedHandler79(e_2 p1) {
    }

    private void unusedHandler8(int p2, Y_2 p3, Y_2 p4) {
    }

    private void unusedHandler80(boolean p1) {
    }

    private void unusedHandler81(e_2 p1) {
    }

    private void unusedHandler82(int p1, int p2) {
    }

    private void unusedHandler83(e_2 p1) {
    }

    private void unusedHandler84(int p1, int p2) {
    }

    private void unusedHandler85(e_2 p1) {
    }

    private void unusedHandler86(int p1, int p2) {
    }

    private void unusedHandler87(V_2 p1) {
    }

    private void unusedHandler88(int p1, int p2) {
    }

    private void unusedHandler89(V_2 p1) {
    }

    private void unusedHandler9(q0_2 p1) {
    }

    private void unusedHandler90(int p1, int p2) {
    }

    private void unusedHandler91(V_2 p1) {
    }

    private void unusedHandler92(int p1, int p2) {
    }

    private void unusedHandler93(V_2 p1) {
    }

    private void unusedHandler94(W_2 p1) {
    }

    private void unusedHandler95(boolean p1) {
    }

    private void unusedHandler96(V_2 p1) {
    }

    private void unusedHandler97(W_2 p1) {
    }

    private void unusedHandler98(boolean p1) {
    }

    private void unusedHandler99(V_2 p1) {
    }

    private void unusedHandler166(int p1, I_2 p2) {
    }

    private void unusedHandler167(int p1, Y_2 p2, Y_2 p3) {
    }

    private void unusedHandler168(float p1) {
    }

    @Override
    public final void A(float volume) {
    }

    @Override
    public final void B(L playbackParameters) {
    }

    @Override
    public final void v(N_2 error) {
    }

    @Override
    public final void w(int deviceInfo, I_2 deviceVolume) {
    }

    @Override
    public final void L(final q0_2 playbackInfo) {
    }

    @Override
    public final void G(boolean isLoading) {
    }

    @Override
    public final void H(int vw, int vh) {
    }

    @Override
    public final void I(L p0) {
    }

    @Override
    public final void x(int volume, boolean muted) {
    }

    @Override
    public final void y(int device, boolean muted) {
    }

    @Override
    public final void J(final T_2 tracks) {
    }

    @Override
    public final void K(e_2 p0) {
    }

    @Override
    public final void M(int p0, Y_2 p1, Y_2 p2) {
    }

    @Override
    public final void O(o0_2 p0) {
    }

    @Override
    public final void E(t0_2 p0) {
    }

    @Override
    public final void F(i_2 p0) {
    }

    @Override
    public final void S(int p0) {
    }

    @Override
    public final void a(int sessionId) {
    }

    @Override
    public final void b(boolean shuffleModeEnabled) {
    }

    @Override
    public final void z(i0_2 positionInfo, int duration) {
    }

    @Override
    public final void d(int speed) {
    }

    @Override
    public final void g(V_2 mediaItem) {
    }

    @Override
    public final void q(W_2 p0) {
    }

    @Override
    public final void r(boolean p0) {
    }

    @Override
    public final void s() {
    }

    @Override
    public final void t(boolean playWhenReady) {
    }

    @Override
    public final void u(List metadata) {
    }

    @Override
    public final void D(c_2 p0) {
    }
}
