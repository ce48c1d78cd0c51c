/*
 * Hides a loading indicator when an image load finishes, whether it succeeded or not. The type of
 * target depends on the mode: mode 0 expects the MovieUIActivity, whose backdrop spinner is
 * hidden, and any other mode expects a ProgressBar. A mismatched pair fails with
 * ClassCastException.
 */
package app.ui.callbacks;

import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.widget.ProgressBar;

import request.ImageLoadCallback;
import load.ImageLoadError;
import tv.player.R;
import tv.player.activity.ui.MovieUIActivity;

public final class MovieImageCallback implements ImageLoadCallback {
    public final int mode;
    public final KeyEvent.Callback target;

    public MovieImageCallback(KeyEvent.Callback callback, int i) {
        this.mode = i;
        this.target = callback;
    }

    @Override
    public final void onImageFailed(ImageLoadError imageLoadError) {
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((MovieUIActivity) obj).findViewById(R.id.backdrop_loading).setVisibility(8);
                return;
            default:
                ((ProgressBar) obj).setVisibility(8);
                return;
        }
    }

    @Override
    public final void onImageLoaded(Object drawable) {
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            // Only a successful mode 0 load applies the blurred background, and it does so before
            // the backdrop spinner is hidden; visibility 8 is View.GONE.
            case 0:
                Drawable drawable2 = (Drawable) drawable;
                MovieUIActivity.applyBlurredBackground((MovieUIActivity) obj);
                ((MovieUIActivity) obj).findViewById(R.id.backdrop_loading).setVisibility(8);
                return;
            default:
                Drawable drawable3 = (Drawable) drawable;
                ((ProgressBar) obj).setVisibility(8);
                return;
        }
    }
}
