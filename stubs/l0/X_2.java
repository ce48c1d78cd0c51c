package l0;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import java.util.List;

import n0.c_2;
import t0.i_2;

/** Stand-in for media3's Player.Listener under its shrunk name: playing, state and error callbacks go to P, C and N. */
public interface X_2 extends Player.Listener {
    void P(boolean isPlaying);

    void C(int playbackState);

    void N(i_2 error);

    @Override
    default void onIsPlayingChanged(boolean isPlaying) {
        P(isPlaying);
    }

    @Override
    default void onPlaybackStateChanged(int playbackState) {
        C(playbackState);
    }

    @Override
    default void onPlayerError(PlaybackException error) {
        N(new i_2(error));
    }

    default void A(float volume) { }
    default void B(L playbackParameters) { }
    default void v(N_2 error) { }
    default void w(int deviceInfo, I_2 deviceVolume) { }
    default void L(q0_2 playbackInfo) { }
    default void G(boolean isLoading) { }
    default void H(int width, int height) { }
    default void I(L p0) { }
    default void x(int volume, boolean muted) { }
    default void y(int device, boolean muted) { }
    default void J(T_2 tracks) { }
    default void K(e_2 p0) { }
    default void M(int reason, Y_2 oldPosition, Y_2 newPosition) { }
    default void O(o0_2 p0) { }
    default void E(t0_2 p0) { }
    default void F(i_2 error) { }
    default void S(int p0) { }
    default void a(int audioSessionId) { }
    default void b(boolean shuffleModeEnabled) { }
    default void z(i0_2 timeline, int reason) { }
    default void d(int repeatMode) { }
    default void g(V_2 mediaItem) { }
    default void q(W_2 p0) { }
    default void r(boolean p0) { }
    default void s() { }
    default void t(boolean playWhenReady) { }
    default void u(List cues) { }
    default void D(c_2 p0) { }
}
