/*
 * Each instance serves one animation type. On every update it writes the animator's fraction into
 * fields of the shared ProgressArcState, then invalidates the state's drawable so the next draw
 * uses them. Type 0 drives rotation, 1 grows the sweep, 2 shrinks it and blends the color, and any
 * other type lowers the end ratio.
 */
package tv.player.util.view.utils.progress;

import android.animation.ValueAnimator;

/**
 * ValueAnimator listener that is used to setup updates of the various properties of the animation,
 * from the ValueAnimator class.
 */
public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
  public final int animationType;
  public final ProgressArcState state;

  public ProgressAnimatorListener(ProgressArcState state, int animationType) {
    this.animationType = animationType;
    this.state = state;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator updatedAnimation) {
    final float progress = Utils.getAnimatedFraction(updatedAnimation);
    switch (animationType) {
      case 0:
      {
        float fromTo = 360f;
        // A fraction of 0.5 gives a rotation of 180 degrees.
        state.currentRotationAngle = progress * fromTo;
        state.drawable.invalidate();
        break;
      }
      case 1:
        // The first sweep grows from 0 to max. Later sweeps grow from min to max: min 20 and max
        // 300 at 0.5 give 20 + 140 = 160.
        float fromTo = state.firstSweepAnimation
            ? state.maxSweepAngle
            : state.maxSweepAngle - state.minSweepAngle;
        state.currentSweepAngle = state.firstSweepAnimation
            ? progress * fromTo
            : progress * fromTo + state.minSweepAngle;
        state.drawable.invalidate();
        break;
      case 2:
        fromTo = state.maxSweepAngle - state.minSweepAngle;
        // Shrinks from max toward min: max 300 and min 20 at 0.5 give 300 - 140 = 160.
        float newTo = state.maxSweepAngle - progress * fromTo;
        state.currentSweepAngle = newTo;
        final CircularProgressDrawable drawable = state.drawable;
        drawable.invalidate();
        // Elapsed time over duration, not the interpolated fraction, so the color blend follows
        // real time: 0.85 gives a blend weight of 0.5 toward the next color, whose index wraps by
        // modulo.
        float progressFactor =
            updatedAnimation.getCurrentPlayTime() / (float) updatedAnimation.getDuration();
        int size = state.colors.length;
        // Blend towards the next color during the last 30% of the animation.
        if (size > 1 && progressFactor > 0.7f) {
          Integer newColor = (Integer) ProgressArcState.COLOR_EVALUATOR.evaluate(
              (progressFactor - 0.7f) / 0.3f, state.currentColor,
              state.colors[(state.currentColorIndex + 1) % size]);
          drawable.getCurrentPaint().setColor(newColor);
        }
        break;
      default:
        // A fraction of 0.25 leaves an end ratio of 0.75.
        state.currentEndRatio = 1 - progress;
        state.drawable.invalidate();
        break;
    }
  }
}
