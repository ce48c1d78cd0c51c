package callbacks;

import android.view.View;

import androidx.media3.extractor.ExtractorsFactory;

import tv.player.activity.player.PlayerLocalActivity;

/** Controller visibility listener of the local player: remembers whether the controls show. */
public final class ClickAction extends VisibilityAction<PlayerLocalActivity> {
    public ClickAction(int kind, PlayerLocalActivity activity) {
        super(kind, activity, null);
    }

    public ClickAction(int kind, ExtractorsFactory extractorsFactory) {
        super(kind, null, extractorsFactory);
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        // While the controls show, back hides them and confirm keys go to the focused button.
        PlayerLocalActivity.pipEnabled = visibility == View.VISIBLE;
        PlayerLocalActivity.seekDisabled = activity.playerView.isControllerFullyVisible();
    }
}
