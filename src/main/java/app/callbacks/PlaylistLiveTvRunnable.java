package app.callbacks;

import tv.player.activity.PlaylistLiveTvActivity;

/** Posted work of {@link PlaylistLiveTvActivity}: runs PlaylistLiveTvTask of the same kind. */
public final class PlaylistLiveTvRunnable implements Runnable {
    public final PlaylistLiveTvTask task;

    public PlaylistLiveTvRunnable(PlaylistLiveTvActivity activity, int kind) {
        this.task = new PlaylistLiveTvTask(activity, kind);
    }

    @Override
    public void run() {
        task.run();
    }
}
