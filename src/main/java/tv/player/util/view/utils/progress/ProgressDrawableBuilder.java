package tv.player.util.view.utils.progress;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.PowerManager;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import tv.player.R;

/**
 * Builder to create the CircularProgressDrawable class.  Default values are provided for all the
 * attributes of the CircularProgressDrawable class.
 */
public final class ProgressDrawableBuilder {
  // Material design interpolators
  public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
  /**
   * Shared by every builder and every drawable built from one.
   */
  public static final Interpolator FAST_OUT_SLOW_IN_INTERPOLATOR = new FastOutSlowInInterpolator();

  // Animator fields
  public float rotationSpeed;
  public float sweepSpeed;
  public float strokeWidth;
  public int minSweepAngle;
  public int maxSweepAngle;
  /**
   * Fixed at 1 by the constructor, and no setter changes it.
   */
  public final int animationMode;
  public int[] colors;

  /**
   * Both interpolators are fixed and have no setter.
   */
  public final Interpolator sweepInterpolator = FAST_OUT_SLOW_IN_INTERPOLATOR;
  public final LinearInterpolator rotationInterpolator = LINEAR_INTERPOLATOR;

  public final PowerManager powerManager;

  /**
   * Create a builder object from a {@link Context} (typically an Activity). This constructor fill
   * default values from the context and setup a default primary color.
   */
  public ProgressDrawableBuilder(final Context context, boolean isDark) {
    Resources resources = context.getResources();
    // getDimension returns pixels, so strokeWidth is in pixels.
    strokeWidth = resources.getDimension(R.dimen.progress_stroke_width);
    rotationSpeed = sweepSpeed = 1f;

    if (isDark) {
      // The dark variant uses a single yellow color and fixed sweep limits of 20 to 300 degrees
      // instead of resource values.
      colors = new int[] {Color.YELLOW};
      minSweepAngle = 20;
      maxSweepAngle = 300;
    } else {
      // Otherwise the color and both sweep limits come from resources.
      colors = new int[] {resources.getColor(R.color.progress_color)};
      minSweepAngle = resources.getInteger(R.integer.progress_min_sweep_angle);
      maxSweepAngle = resources.getInteger(R.integer.progress_max_sweep_angle);
    }

    animationMode = 1;

    powerManager = Utils.powerManager(context);
  }

  // Setters

  /**
   * Set the angle between the start and the end of the progress ark.
   *
   * @param maxSweepAngle the max angle
   */
  public final void setMaxSweepAngle(int maxSweepAngle) {
    // Each setter checks before assigning, so if the check throws, the field keeps its previous
    // value.
    Utils.checkAngle(maxSweepAngle);
    this.maxSweepAngle = maxSweepAngle;
  }

  /**
   * Set the angle between the start and the end of the progress ark.
   *
   * @param minSweepAngle the min angle
   */
  public final void setMinSweepAngle(int minSweepAngle) {
    Utils.checkAngle(minSweepAngle);
    this.minSweepAngle = minSweepAngle;
  }

  /**
   * Set a list of color to use in the animation for the progress ark.
   *
   * @param colors the colors int array which should be used.
   */
  public final void setColors(@NonNull int[] colors) {
    Utils.checkColors(colors);
    // The array is kept by reference, not copied, so changes the caller makes later show up in
    // drawables built afterwards.
    this.colors = colors;
  }

  /**
   * Set the rotation speed of the progress ark.
   *
   * @param rotationSpeed the rotation speed
   */
  public final void setRotationSpeed(float rotationSpeed) {
    Utils.checkSpeed(rotationSpeed);
    this.rotationSpeed = rotationSpeed;
  }

  /**
   * Set the width of the progress ark.
   *
   * @param strokeWidth the stroke width
   */
  public final void setStrokeWidth(final float strokeWidth) {
    Utils.checkPositiveOrZero(strokeWidth, "StrokeWidth");
    this.strokeWidth = strokeWidth;
  }

  /**
   * Set the sweep speed of the progress ark.
   *
   * @param sweepSpeed the sweep speed
   */
  public final void setSweepSpeed(final float sweepSpeed) {
    Utils.checkSpeed(sweepSpeed);
    this.sweepSpeed = sweepSpeed;
  }

  /**
   * Return a new {@link CircularProgressDrawable}.
   *
   * @return a new {@link CircularProgressDrawable}.
   */
  @NonNull
  public final CircularProgressDrawable build() {
    // Each call builds a new drawable from the current field values, so later setter calls do not
    // affect drawables already built.
    return new CircularProgressDrawable(powerManager,
        new Options(
            rotationInterpolator, sweepInterpolator, strokeWidth, colors, sweepSpeed,
            rotationSpeed, minSweepAngle, maxSweepAngle, animationMode), 0);
  }
}
