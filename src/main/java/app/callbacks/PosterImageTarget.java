package app.callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import tv.player.activity.DetailsMovieActivity;
import tv.player.activity.DetailsSeriesActivity;
import tv.player.util.AppCompatActivity;
import tv.player.util.view.BlurImage;

/**
 * Image target for the details screens: shows a blurred copy of the loaded bitmap,
 * or the screen's placeholder while loading.
 */
public final class PosterImageTarget extends CustomTarget<Bitmap> {

    /**
     * kind 0 means activity is a DetailsMovieActivity; any other value means a
     * DetailsSeriesActivity, because onLoadFailed casts by kind.
     */
    public final AppCompatActivity activity;
    public final ImageView imageView;
    public final int kind;

    public PosterImageTarget(AppCompatActivity activity, ImageView imageView, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
        this.imageView = imageView;
    }

    public void onLoadStarted(Drawable drawable) {

    }

    private void onLoadCancelled(Drawable drawable) {

    }

    /**
     * Both kinds blur the loaded bitmap with the same arguments. A failed blur is only
     * printed, and the image view keeps what it showed.
     */
    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {

        switch (kind) {
            case 0:
                try {
                    imageView.setImageBitmap(BlurImage.fastBlur(bitmap, 1f, 80));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    imageView.setImageBitmap(BlurImage.fastBlur(bitmap, 1f, 80));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * A kind that does not match the activity's real type throws ClassCastException here.
     */
    @Override
    public void onLoadFailed(Drawable drawable) {
        switch (kind) {
            case 0:
                imageView.setImageResource(((DetailsMovieActivity) activity).placeholderRes);
                break;
            default:
                imageView.setImageResource(((DetailsSeriesActivity) activity).placeholderRes);
                break;
        }
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
    }
}
