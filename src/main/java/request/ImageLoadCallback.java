package request;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import load.ImageLoadError;

/** Outcome of a Glide image load, told as failed or loaded; Glide goes on to show the result either way. */
public interface ImageLoadCallback extends RequestListener<Drawable> {
    void onImageFailed(ImageLoadError error);

    void onImageLoaded(Object drawable);

    @Override
    default boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        onImageFailed(new ImageLoadError(e));
        return false;
    }

    @Override
    default boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        onImageLoaded(resource);
        return false;
    }
}
