/*
 * Holds the image and divider views of one image card, looked up once when the holder is made.
 */
package app.adapter;

import recycler.ItemHolder;

import android.view.View;

import tv.player.R;
import tv.player.util.ImageHelperView;

public final class ImageCardHolder extends ItemHolder {
    public final ImageHelperView imageHelper;
    public final View divider;

    /**
     * The divider is kept as a plain View, so callers can only change generic properties such as
     * visibility.
     */
    public ImageCardHolder(View v) {
        super(v);
        imageHelper = v.findViewById(R.id.image_card_image);
        divider = v.findViewById(R.id.image_card_divider);
    }
}
