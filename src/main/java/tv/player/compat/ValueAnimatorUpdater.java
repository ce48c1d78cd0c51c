/*
 * Forwards each animator frame to one of three targets chosen by kind: a search editor's animated
 * value, a spinner popup's alpha, or B_2.a for any other kind. The target must have the type its
 * kind expects.
 */
package tv.player.compat;

import android.animation.ValueAnimator;
import android.view.View;

import dropdown.SpinnerPopupBase;
import dropdown.SpinnerPopupController;
import com.onesignal.inAppMessages.internal.display.impl.B_2;

public final class ValueAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final int kind;

    public final Object target;

    public ValueAnimatorUpdater(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (kind) {
            case 0:
                SearchEditorListener searchEditorListener = (SearchEditorListener) target;
                // getClass() throws if the target is null, before any field is written.
                searchEditorListener.getClass();
                searchEditorListener.animatedValue = (Float) valueAnimator.getAnimatedValue();
                searchEditorListener.invalidate(searchEditorListener.dirtyRegion);
                return;
            case 1:
                // The animated value is used directly as the view alpha, so the animator's values
                // should stay between 0 and 1.
                SpinnerPopupBase controller = (SpinnerPopupController) target;
                controller.getClass();
                float alphaValue = (Float) valueAnimator.getAnimatedValue();
                controller.popupView.setAlpha(alphaValue);
                return;
            default:
                B_2.a((View) target, valueAnimator);
                return;
        }
    }
}
