/*
 * Receives a movie image from the image loader. A loaded bitmap is passed to an EpgLoadTask
 * running on the thread pool executor, together with a ClickAction that points back to this
 * target. A failed load falls back to the activity's blurred background.
 */
package app.ui.callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import actions.ClickAction;
import image.BitmapHolder;
import image.EpgLoadTask;
import target.BitmapTarget;
import tv.player.activity.ui.MovieUIActivity;

public final class MovieBitmapTarget extends BitmapTarget {
    public final MovieUIActivity activity;

    public MovieBitmapTarget(MovieUIActivity movieUIActivity) {
        this.activity = movieUIActivity;
    }

    @Override
    public final void onBitmapLoaded(Object bitmap) {
        Bitmap bitmap2 = (Bitmap) bitmap;
        // Any exception thrown while wrapping the bitmap or starting the task is printed and
        // swallowed, and the screen is left as it was.
        try {
            BitmapHolder bitmapHolder = new BitmapHolder((Bitmap) bitmap2);
            ClickAction clickAction = new ClickAction(24, this);
            new EpgLoadTask(bitmapHolder, 0, clickAction).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Bitmap) bitmapHolder.value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBitmapFailed(Drawable bitmap) {
        Boolean bool = Boolean.TRUE;
        MovieUIActivity movieUIActivity = this.activity;
        // blurPending is cleared before the blur is applied, so it is applied at most once each
        // time the flag is set; a null flag counts as false.
        if (bool.equals(movieUIActivity.blurPending)) {
            movieUIActivity.blurPending = Boolean.FALSE;
            MovieUIActivity.applyBlurredBackground(movieUIActivity);
        }
    }

    @Override
    public final void onPrepareLoad(Drawable bitmap) {
    }
}
