/*
 * Runs selectCategory with the stored position on a playlist screen. The kind picks the screen
 * class: 2 means the live screen, and any other value means the movie screen.
 */
package app.runnable;

import android.app.Activity;

import tv.player.activity.PlaylistLiveTvActivity;
import tv.player.activity.PlaylistMovieActivity;

/** Selects category position on a playlist screen (kind 2 live, 3 movies) after the current message. */
public final class PositionRunnable implements Runnable {
    public final Activity activity;
    public final int position;
    public final int kind;

    public PositionRunnable(Activity activity, int position, int kind) {
        this.activity = activity;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only 2 means live. Every other kind, including 3, casts to the movie screen, so the
        // activity must really be that class or the cast throws ClassCastException.
        if (kind == 2) {
            ((PlaylistLiveTvActivity) activity).selectCategory(position);
        } else {
            ((PlaylistMovieActivity) activity).selectCategory(position);
        }
    }
}
