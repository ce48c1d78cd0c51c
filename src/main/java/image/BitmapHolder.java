package image;

import android.graphics.Bitmap;

/** Holds the backdrop bitmap whose main colour is worked out by EpgLoadTask. */
public final class BitmapHolder {
    public final Bitmap value;

    public BitmapHolder(Bitmap value) {
        this.value = value;
    }
}
