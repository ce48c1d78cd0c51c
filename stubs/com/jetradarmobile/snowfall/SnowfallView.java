package com.jetradarmobile.snowfall;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

import snow.SnowParticle;

/** Stand-in for the snowfall library's view: draws falling white flakes; an inactive flake falls out and is not sent round again. */
public class SnowfallView extends View {
    public SnowParticle[] O;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();

    /**
     * Unlike the snowfall library's view, which reads flake count, size, speed and image from its
     * XML attributes, this stub ignores attrs and always draws 60 white circles.
     */
    public SnowfallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xCCFFFFFF);
        O = new SnowParticle[60];
        for (int i = 0; i < O.length; i++) {
            O[i] = new SnowParticle();
            O[i].y = -1;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        if (w == 0 || h == 0) return;
        for (SnowParticle p : O) {
            if (p.y < 0 || p.y > h) {
                if (!p.active) continue;
                p.x = random.nextInt(w);
                p.y = p.y < 0 ? random.nextInt(h) : 0;
                p.speed = 1 + random.nextFloat() * 3;
                p.radius = 2 + random.nextFloat() * 4;
            }
            p.y += p.speed;
            canvas.drawCircle(p.x, p.y, p.radius, paint);
        }
        postInvalidateOnAnimation();
    }
}
