package tv.player.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Frame laid over a home-screen row that holds its shimmer highlight; the screens only show or hide it. */
public class ShimmerEffects extends FrameLayout {
    public ShimmerEffects(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
