/*
 * Static checks that throw IllegalArgumentException for bad progress settings, plus lookups of the
 * power service and of an animator's progress.
 */
package tv.player.util.view.utils.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.PowerManager;

/** Argument checks and small helpers of the circular progress drawable. */
final class Utils {
    /**
     * Returns the play time divided by the duration, capped at 1: 300 ms into a 600 ms animator
     * gives 0.5. A duration of 0 counts as finished and gives 1, which avoids dividing by zero.
     */
    static float getAnimatedFraction(ValueAnimator animator) {
        float fraction = animator.getDuration() > 0 ? ((float) animator.getCurrentPlayTime()) / animator.getDuration() : 1f;
        return Math.min(fraction, 1f);
    }

    static PowerManager powerManager(Context context) {
        return (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    }

    static void checkAngle(int angle) {
        if (angle < 0 || angle > 360) {
            throw new IllegalArgumentException("Illegal angle " + angle + ": must be >=0 and <= 360");
        }
    }

    static void checkColors(int[] colors) {
        if (colors == null || colors.length == 0) {
            throw new IllegalArgumentException("You must provide at least 1 color");
        }
    }

    /**
     * Zero counts as invalid too, because the drawable divides its base periods by the speed.
     */
    static void checkSpeed(float speed) {
        if (speed <= 0f) {
            throw new IllegalArgumentException("Speed must be >= 0");
        }
    }

    static void checkPositiveOrZero(float number, String name) {
        if (number < 0) {
            throw new IllegalArgumentException(name + " " + number + " must be positive");
        }
    }
}
