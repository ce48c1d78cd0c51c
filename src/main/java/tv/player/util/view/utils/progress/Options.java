/*
 * Immutable settings of one CircularProgressDrawable, which it and ProgressArcState read when they
 * are built. The interpolators shape the rotation and the sweep, the two speeds divide the base
 * animation periods, and style chooses the stroke cap.
 */
package tv.player.util.view.utils.progress;

import android.view.animation.Interpolator;

/** Settings of one circular progress drawable. */
class Options {
    final Interpolator angleInterpolator;
    final Interpolator sweepInterpolator;
    final float borderWidth;
    final int[] colors;
    final float sweepSpeed;
    final float rotationSpeed;
    /**
     * The sweep limits are in degrees; Utils.checkAngle accepts 0 to 360.
     */
    final int minSweepAngle;
    final int maxSweepAngle;
    /**
     * A value of 1 selects rounded stroke ends in the drawable, and any other value selects square
     * ends.
     */
    final int style;

    Options(Interpolator angleInterpolator, Interpolator sweepInterpolator, float borderWidth, int[] colors,
            float sweepSpeed, float rotationSpeed, int minSweepAngle, int maxSweepAngle, int style) {
        this.angleInterpolator = angleInterpolator;
        this.sweepInterpolator = sweepInterpolator;
        this.borderWidth = borderWidth;
        this.colors = colors;
        this.sweepSpeed = sweepSpeed;
        this.rotationSpeed = rotationSpeed;
        this.minSweepAngle = minSweepAngle;
        this.maxSweepAngle = maxSweepAngle;
        this.style = style;
    }
}
