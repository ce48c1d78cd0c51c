/*
 * Indeterminate circular progress drawable built from two endless animators and one shared
 * ProgressArcState. The rotation animator and the sweep animator each feed their own
 * ProgressAnimatorListener, which updates the state. draw reads the state's rotation, sweep and
 * end ratio, and draws one stroked arc inside bounds inset for the stroke. start does nothing
 * under power-save mode or without a PowerManager, and stop cancels both animators.
 */
package tv.player.util.view.utils.progress;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.PowerManager;

/** Indeterminate circular progress: a rotating arc whose sweep grows and shrinks. */
public class CircularProgressDrawable extends Drawable implements Animatable {
    public final PowerManager powerManager;
    public final Options options;
    public final Paint paint = new Paint();
    public final RectF bounds = new RectF();
    public final ProgressArcState state;
    public final ValueAnimator rotationAnimator = ValueAnimator.ofFloat(0f, 1f);
    public final ValueAnimator sweepAnimator = ValueAnimator.ofFloat(0f, 1f);

    public CircularProgressDrawable(PowerManager powerManager, Options options, int kind) {
        this.powerManager = powerManager;
        this.options = options;
        this.state = new ProgressArcState(this, options);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(options.borderWidth);
        // Style 1 gives rounded arc ends, and any other value gives square ends.
        paint.setStrokeCap(options.style == 1 ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        // The first colour is used as the starting colour, so options.colors must have at least
        // one entry, which Utils.checkColors requires.
        paint.setColor(options.colors[0]);
        rotationAnimator.setInterpolator(options.angleInterpolator);
        // The base period is divided by the speed, so a speed of 2 makes one rotation cycle last
        // 1000 ms; Utils.checkSpeed rejects speeds of 0 or less.
        rotationAnimator.setDuration((long) (2000 / options.rotationSpeed));
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.addUpdateListener(new ProgressAnimatorListener(state, 0));
        sweepAnimator.setInterpolator(options.sweepInterpolator);
        sweepAnimator.setDuration((long) (600 / options.sweepSpeed));
        sweepAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // REVERSE makes the sweep fraction run 0→1 and then 1→0 in turn, which is why the arc
        // grows and then shrinks; one leg lasts 600 ms at sweep speed 1.
        sweepAnimator.setRepeatMode(ValueAnimator.REVERSE);
        sweepAnimator.addUpdateListener(new ProgressAnimatorListener(state, 1));
    }

    public void invalidate() {
        invalidateSelf();
    }

    public Paint getCurrentPaint() {
        return paint;
    }

    @Override
    public void draw(Canvas canvas) {
        // The sweep is kept at 1 degree or more, so the arc never disappears completely, even when
        // the end ratio or sweep reaches 0.
        float sweep = Math.max(state.currentSweepAngle * state.currentEndRatio, 1f);
        canvas.drawArc(bounds, state.currentRotationAngle, sweep, false, paint);
    }

    @Override
    protected void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        // The rectangle is inset by half the stroke plus half a pixel so the stroke is not cut off
        // at the edges; a border width of 8 gives an inset of 4.5 on every side.
        float inset = options.borderWidth / 2f + 0.5f;
        bounds.set(rect.left + inset, rect.top + inset, rect.right - inset, rect.bottom - inset);
    }

    @Override
    public void start() {
        // In power-save mode nothing starts and isRunning stays false, so the drawable shows its
        // last state.
        if (powerManager == null || powerManager.isPowerSaveMode()) {
            return;
        }
        rotationAnimator.start();
        sweepAnimator.start();
        invalidateSelf();
    }

    @Override
    public void stop() {
        rotationAnimator.cancel();
        sweepAnimator.cancel();
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return rotationAnimator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
