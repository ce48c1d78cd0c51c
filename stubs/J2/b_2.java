package J2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** Stand-in for Glide's CustomTarget under its short names: a = resource ready, d = load failed, i = cleared. */
public abstract class b_2 extends CustomTarget<Bitmap> {
    public abstract void a(Object resource);

    public abstract void d(Drawable drawable);

    public abstract void i(Drawable drawable);

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        a(resource);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        d(errorDrawable);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        i(placeholder);
    }
}
