package com.onesignal.inAppMessages.internal.display.impl;

import android.animation.ValueAnimator;
import android.view.View;

/** Stand-in for the push SDK's in-app message animation step: applies the animated alpha to the view. */
public final class B_2 {
    public static void a(View view, ValueAnimator animator) {
        Object value = animator.getAnimatedValue();
        if (view != null && value instanceof Float) {
            view.setAlpha((Float) value);
        }
    }
}
