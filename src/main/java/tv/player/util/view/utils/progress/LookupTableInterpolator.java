package tv.player.util.view.utils.progress;

import android.view.animation.Interpolator;

import androidx.annotation.Keep;

import math.MathUtils;

/**
 * An interpolator where the rate of change is stored in an lookup table.
 */
@Keep
abstract class LookupTableInterpolator implements Interpolator {

  private final float[] mValues;
  private final float mStepSize;

  /**
   * @param values the lookup table representing the values of the ease function.
   */
  @SuppressWarnings("PMD.ArrayIsStoredDirectly")
  public LookupTableInterpolator(float[] values) {
    mValues = values;
    // Distance between table entries, which needs at least two values; 5 values give 0.25.
    mStepSize = 1f / (values.length - 1);
  }

  @Override
  public float getInterpolation(float input) {
    if (input >= 1.0f) {
      return 1.0f;
    }
    if (input <= 0f) {
      return 0f;
    }

    // The upper bound of length - 2 keeps position + 1 inside the table.
    int position = Math.min((int) (input * (mValues.length - 1)), mValues.length - 2);

    float quantized = position * mStepSize;
    float diff = input - quantized;
    // For example, with 5 values and input 0.3: position 1, quantized 0.25, weight 0.2.
    float weight = diff / mStepSize;

    return MathUtils.interpolate(mValues[position + 1], mValues[position], weight, mValues[position]);
  }
}
