/*
 * Draws a shimmer band: a gradient shader sized from the ShimmerSpec and the bounds is slid across
 * the bounds by a translation that follows progress. onBoundsChange copies the bounds into
 * clipRect, rebuilds the shader and starts the animator. draw then places the band using either
 * the manual progress or the animator's current value. spec and animator are public fields set
 * from outside, and nothing is drawn until both a spec and a shader exist.
 */
package tv.player.util;

import anim.AnimatorHelper;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import math.MathUtils;

public class ShimmerDrawable extends Drawable {
    public final AnimatorHelper animatorHelper = new AnimatorHelper(3, this);
    public final Paint paint = new Paint();
    public final Rect clipRect = new Rect();
    public final Matrix matrix = new Matrix();

    public ValueAnimator animator;
    public ShimmerSpec spec;
    public float progress = -1F;

    public ShimmerDrawable() {
        paint.setAntiAlias(true);
    }

    public void startAnimation() {
        // Starts only when the spec asks for autoStart and a callback is attached, and leaves an
        // already started animator alone.
        if (animator != null && !animator.isStarted() && spec != null && spec.autoStart && getCallback() != null)
            animator.start();
    }

    public void setProgress(float progress) {
        // Any negative value means there is no manual progress, so going from one negative value
        // to another is ignored. Values above 1 are clamped, so 1.5 is stored as 1.
        if (Float.compare(progress, this.progress) != 0 && !(progress < 0F && this.progress < 0F)) {
            this.progress = Math.min(progress, 1F);
            invalidateSelf();
        }
    }

    public void updateShader() {
        Rect bounds = getBounds();
        int boundsW = bounds.width();
        int boundsH = bounds.height();

        if (boundsW == 0 || boundsH == 0 || spec == null) return;

        // A fixed size wins over the ratio; for example, widthRatio 0.5 on 300 px bounds gives a
        // 150 px mask.
        int maskW = spec.fixedWidth > 0 ? spec.fixedWidth : Math.round(spec.widthRatio * boundsW);
        int maskH = spec.fixedHeight > 0 ? spec.fixedHeight : Math.round(spec.heightRatio * boundsH);

        Shader shader;

        // shape 1 is radial, anything else linear
        if (spec.shape == 1) {
            float radius = (float) (Math.max(maskW, maskH) / Math.sqrt(2D));
            shader = new RadialGradient(maskW / 2f, maskH / 2f, radius, spec.colors, spec.positions, Shader.TileMode.CLAMP);
        } else {
            // Directions 1 and 3 move vertically, so their gradient runs top to bottom; every
            // other direction runs left to right.
            boolean flag = spec.direction == 1 || spec.direction == 3;
            float dx = flag ? 0 : maskW;
            float dy = flag ? maskH : 0;
            shader = new LinearGradient(0, 0, dx, dy, spec.colors, spec.positions, Shader.TileMode.CLAMP);
        }

        paint.setShader(shader);
    }

    @Override
    public void draw(Canvas canvas) {
        if (spec == null || paint.getShader() == null) return;

        float translateX = 0F;
        float translateY = 0F;

        // Tilt lengthens the travel by tan(tilt) times the other side, so the band can fully leave
        // the clip rect; a 20 degree tilt on a 100 px tall rect adds about 36 px.
        float tiltTan = (float) Math.tan(Math.toRadians(spec.tilt));
        float xOffset = tiltTan * clipRect.height();
        float yOffset = tiltTan * clipRect.width();
        float translateWidth = clipRect.width() + xOffset;
        float translateHeight = clipRect.height() + yOffset;

        float progress = this.progress >= 0F ? this.progress : animator != null ? (float) animator.getAnimatedValue() : 0F;

        switch (spec.direction) {
            case 1:
                translateY = MathUtils.lerp(translateHeight, -translateHeight, progress, -translateHeight);
                break;
            case 2:
                translateX = MathUtils.lerp(-translateWidth, translateWidth, progress, translateWidth);
                break;
            case 3:
                translateY = MathUtils.lerp(-translateHeight, translateHeight, progress, translateHeight);
                break;
            default:
                translateX = MathUtils.lerp(translateWidth, -translateWidth, progress, -translateWidth);
                break;
        }

        matrix.reset();
        matrix.setRotate(spec.tilt, clipRect.width() / 2f, clipRect.height() / 2f);
        // preTranslate applies the slide before the rotation about the clip centre, so the band
        // moves along the tilted axis.
        matrix.preTranslate(translateX, translateY);

        paint.getShader().setLocalMatrix(matrix);
        canvas.drawRect(clipRect, paint);
    }

    @Override
    public void setAlpha(int i) { }

    @Override
    public void setColorFilter(ColorFilter colorFilter) { }

    @Override
    public int getOpacity() {
        return spec != null && (spec.translucent || spec.alphaShimmer) ? PixelFormat.TRANSLUCENT : PixelFormat.OPAQUE;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        clipRect.set(bounds);
        updateShader();
        startAnimation();
    }
}
