/*
 * Resumes playback after a timed pause by setting playWhenReady on one player screen's static
 * player. The kind chooses which screen.
 */
package callback;

import androidx.media3.common.Player;

import tv.player.activity.player.PlayerEpisodesActivity;
import tv.player.activity.player.PlayerLiveActivity;
import tv.player.activity.player.PlayerLocalActivity;
import tv.player.activity.player.PlayerMovieActivity;
import tv.player.activity.player.PlayerSingleURLActivity;

/** Goes on with playback after the break at the end of a player's play timeout (7 episodes, 8 live, 9 local, 10 movie, 11 single URL). */
public final class Action implements Runnable {
    public final int kind;

    public Action(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        Player player;
        // Kinds 7 to 10 pick their own screens. Every other kind, not only 11, falls through to
        // the single URL player.
        switch (kind) {
            case 7:
                player = PlayerEpisodesActivity.player;
                break;
            case 8:
                player = PlayerLiveActivity.player;
                break;
            case 9:
                player = PlayerLocalActivity.player;
                break;
            case 10:
                player = PlayerMovieActivity.player;
                break;
            default:
                player = PlayerSingleURLActivity.player;
                break;
        }
        // When the chosen static player is null, nothing happens. Otherwise playWhenReady makes it
        // continue from its current position.
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }
}
