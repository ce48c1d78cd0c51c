/*
 * Deferred navigation for the playlist screen: when run, it starts one of three activities from
 * the host, chosen by kind.
 */
package app.ui.callbacks;

import android.content.Intent;

import tv.player.activity.MultipleScreenActivity;
import tv.player.activity.PlaylistLiveTvActivity;
import tv.player.activity.PlaylistMovieActivity;
import tv.player.activity.ui.PlaylistActivity;

public final class PlaylistNavigator implements Runnable {
    public final int kind;
    public final PlaylistActivity host;

    public PlaylistNavigator(PlaylistActivity playlistActivity, int i) {
        this.kind = i;
        this.host = playlistActivity;
    }

    @Override
    public final void run() {
        PlaylistActivity playlistActivity = this.host;
        // Kind 0 opens live TV, 1 opens movies and any other value opens the multi-screen
        // activity. The host is not finished, so back returns to it.
        switch (this.kind) {
            case 0:
                int i = PlaylistActivity.DEFAULT_INDEX;
                playlistActivity.startActivity(new Intent(playlistActivity, PlaylistLiveTvActivity.class));
                return;
            case 1:
                int i2 = PlaylistActivity.DEFAULT_INDEX;
                playlistActivity.startActivity(new Intent(playlistActivity, PlaylistMovieActivity.class));
                return;
            default:
                int i3 = PlaylistActivity.DEFAULT_INDEX;
                playlistActivity.startActivity(new Intent(playlistActivity, MultipleScreenActivity.class));
                return;
        }
    }
}
