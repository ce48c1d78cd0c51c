/*
 * Mutable arc state that the animator listeners write and CircularProgressDrawable.draw reads. It
 * is created together with its drawable and takes its colours and sweep limits from the same
 * Options.
 */
package tv.player.util.view.utils.progress;

import android.animation.ArgbEvaluator;

/** Current arc of a circular progress drawable: rotation, sweep, end ratio and colour. */
class ProgressArcState {
    /**
     * A single shared evaluator for blending between two ARGB colours.
     */
    static final ArgbEvaluator COLOR_EVALUATOR = new ArgbEvaluator();

    final CircularProgressDrawable drawable;
    final int[] colors;
    final float minSweepAngle;
    final float maxSweepAngle;
    float currentRotationAngle;
    float currentSweepAngle;
    /**
     * The end ratio starts at 1 so that the first frame draws the full current sweep.
     */
    float currentEndRatio = 1f;
    boolean firstSweepAnimation = true;
    int currentColor;
    int currentColorIndex;

    ProgressArcState(CircularProgressDrawable drawable, Options options) {
        this.drawable = drawable;
        this.colors = options.colors;
        this.minSweepAngle = options.minSweepAngle;
        this.maxSweepAngle = options.maxSweepAngle;
        // This starts from the same first colour that the drawable's paint uses.
        this.currentColor = colors[0];
    }
}
