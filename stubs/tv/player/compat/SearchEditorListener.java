package tv.player.compat;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

/** Stand-in for an SDK-internal animated view: holds the animated value and redraws its dirty region. */
public class SearchEditorListener extends View {
    public Float animatedValue = 0f;
    public final Rect dirtyRegion = new Rect();

    public SearchEditorListener(Context context) {
        super(context);
    }

    public void update(boolean animate) {
        invalidate();
    }
}
