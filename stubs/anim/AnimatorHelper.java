package anim;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

/** Stand-in for the shimmer library's animator update listener: redraws the drawable each frame. */
public final class AnimatorHelper implements ValueAnimator.AnimatorUpdateListener {
    public final Drawable drawable;

    public AnimatorHelper(int kind, Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        drawable.invalidateSelf();
    }
}
