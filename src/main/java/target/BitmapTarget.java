package target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** Glide bitmap target told when the load starts, fails or delivers the bitmap. */
public abstract class BitmapTarget extends CustomTarget<Bitmap> {
    public abstract void onBitmapLoaded(Object bitmap);

    public abstract void onBitmapFailed(Drawable errorDrawable);

    public abstract void onPrepareLoad(Drawable placeholder);

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        onBitmapLoaded(resource);
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        onBitmapFailed(errorDrawable);
    }

    @Override
    public final void onLoadStarted(Drawable placeholder) {
        onPrepareLoad(placeholder);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
