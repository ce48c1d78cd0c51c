/*
 * Routes two movie-player buttons by the mode given at construction. Mode 0 opens the DialogHelper
 * dialog for the static player when one exists, is set to play and has a source; otherwise it
 * shows a no-tracks toast. Every other mode finishes the activity.
 */
package app.dispatch;

import android.view.View;
import android.widget.Toast;

import dialog.DialogHelper;
import toast.ToastUtils;

import tv.player.R;
import tv.player.activity.player.PlayerMovieActivity;

public final class MoviePlayerClickListener implements View.OnClickListener {

    public final int mode;
    public final PlayerMovieActivity activity;

    public MoviePlayerClickListener(PlayerMovieActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The null test comes first, so a missing player produces the toast instead of a
        // NullPointerException on the later calls.
        switch(mode) {
            case 0:
                // Requires active playback with a source
                if (PlayerMovieActivity.player == null || !PlayerMovieActivity.player.getPlayWhenReady() || PlayerMovieActivity.player.getSource() == null) {
                    ToastUtils.show(activity, activity.getString(R.string.no_tracks_available), Toast.LENGTH_SHORT);
                } else {
                    activity.playerView.hideController();
                    DialogHelper.show(activity, PlayerMovieActivity.player, false);
                }
                break;
            default:
                // Finish activity
                activity.finish();
                break;
        }
    }
}
