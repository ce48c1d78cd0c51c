package handlers;

import android.view.View;

import androidx.media3.extractor.ExtractorsFactory;

import callbacks.VisibilityAction;
import tv.player.activity.player.PlayerSingleURLActivity;

/** Controller visibility listener of the single-URL player: remembers whether the controls show. */
public final class ClickAction extends VisibilityAction<PlayerSingleURLActivity> {
    public ClickAction(int kind, PlayerSingleURLActivity activity) {
        super(kind, activity, null);
    }

    public ClickAction(int kind, ExtractorsFactory extractorsFactory) {
        super(kind, null, extractorsFactory);
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        // While the controls show, back hides them and confirm keys go to the focused button.
        PlayerSingleURLActivity.stopOnBack = visibility == View.VISIBLE;
        PlayerSingleURLActivity.keysLocked = activity.playerView.isControllerFullyVisible();
    }
}
