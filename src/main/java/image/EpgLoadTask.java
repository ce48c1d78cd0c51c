/*
 * Computes a bitmap's average colour on a background thread by scaling it to one pixel. For action
 * kind 24 it then stores the colour on the movie screen and reapplies its background, unless that
 * screen is finishing.
 */
package image;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import actions.ClickAction;
import app.ui.callbacks.MovieBitmapTarget;
import tv.player.activity.ui.MovieUIActivity;

/** Works out a backdrop bitmap's main (average) colour off the UI thread; kind 24 then tints the movie screen with it. */
public final class EpgLoadTask extends AsyncTask<Bitmap, Void, Integer> {
    public final BitmapHolder holder;
    public final int mode;
    public final ClickAction action;

    public EpgLoadTask(BitmapHolder holder, int mode, ClickAction action) {
        this.holder = holder;
        this.mode = mode;
        this.action = action;
    }

    @Override
    protected Integer doInBackground(Bitmap... bitmaps) {
        // A bitmap passed to execute() takes precedence over the holder's bitmap.
        Bitmap bitmap = bitmaps.length > 0 && bitmaps[0] != null ? bitmaps[0] : holder.value;
        // Filtered scaling to 1x1 averages the image, and the OR forces full opacity. Example:
        // pixel 0x80336699 becomes 0xFF336699.
        return Bitmap.createScaledBitmap(bitmap, 1, 1, true).getPixel(0, 0) | 0xFF000000;
    }

    @Override
    protected void onPostExecute(Integer color) {
        // For other kinds the colour is dropped; for kind 24, action.target must be a
        // MovieBitmapTarget or the cast throws.
        if (action.kind == 24) {
            MovieUIActivity activity = ((MovieBitmapTarget) action.target).activity;
            if (!activity.isFinishing()) {
                activity.backdropColor = color;
                MovieUIActivity.applyBlurredBackground(activity);
            }
        }
    }
}
