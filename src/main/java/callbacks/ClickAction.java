package callbacks;

import android.view.View;

import androidx.media3.extractor.ExtractorsFactory;

import tv.player.activity.player.PlayerLocalActivity;
import tv.player.compat.VisibilityListener;

/** Controller visibility listener of the local player: remembers whether the controls show. */
public final class ClickAction implements VisibilityListener {
    public final int kind;
    public final PlayerLocalActivity activity;
    /** Kind 22: media3's progressive extractor supplier, drawing on this extractors factory. */
    public final ExtractorsFactory extractorsFactory;

    public ClickAction(int kind, PlayerLocalActivity activity) {
        this.kind = kind;
        this.activity = activity;
        this.extractorsFactory = null;
    }

    public ClickAction(int kind, ExtractorsFactory extractorsFactory) {
        this.kind = kind;
        this.activity = null;
        this.extractorsFactory = extractorsFactory;
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        // While the controls show, back hides them and confirm keys go to the focused button.
        PlayerLocalActivity.pipEnabled = visibility == View.VISIBLE;
        PlayerLocalActivity.seekDisabled = activity.playerView.c();
    }
}
