package app.dispatch;

import android.view.View;

import tv.player.activity.player.PlayerMovieActivity;
import tv.player.util.AppUtils;

/**
 * Each mode applies one resize mode, then points the aspect ratio button at another listener held
 * by the activity. Later taps go through that listener.
 */
public final class MovieAspectRatioClickListener implements View.OnClickListener {

    public final int mode;
    public final PlayerMovieActivity activity;

    public MovieAspectRatioClickListener(PlayerMovieActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // Full
                activity.playerView.setResizeMode(3);
                // The static player is used without a null check, so it must exist before any of
                // these buttons is clicked.
                PlayerMovieActivity.player.resetZoom();
                activity.playerView.showController();
                AppUtils.showLabel(activity.playerView, "Full Scree");
                activity.aspectRatioButton.setOnClickListener(activity.fullScreenListener);
                break;
            case 1:
                // Zoom
                activity.playerView.setResizeMode(4);
                PlayerMovieActivity.player.resetZoom();
                activity.playerView.showController();
                AppUtils.showLabel(activity.playerView, "Zoom");
                activity.aspectRatioButton.setOnClickListener(activity.zoomListener);
                break;
            default:
                // Fit
                activity.playerView.setResizeMode(0);
                PlayerMovieActivity.player.resetZoom();
                activity.playerView.showController();
                AppUtils.showLabel(activity.playerView, "Fit");
                activity.aspectRatioButton.setOnClickListener(activity.fitListener);
                break;
        }
    }
}
