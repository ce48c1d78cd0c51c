/*
 * Holds the views of one row that shows an image and two lines of text: the row layout, a divider,
 * a thumbnail, and primary and secondary text.
 */
package app.adapter;

import recycler.ItemHolder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.player.R;
import tv.player.util.ImageHelperView;

public final class ImageTextHolder extends ItemHolder {
    public final View divider;
    public final ImageHelperView thumbnail;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final LinearLayout rowLayout;

    /**
     * Each lookup runs once per holder; recycled rows reuse these references instead of searching
     * the view tree again on every bind.
     */
    public ImageTextHolder(View v) {
        super(v);
        rowLayout = v.findViewById(R.id.image_text_row);
        divider = v.findViewById(R.id.image_text_divider);
        thumbnail = v.findViewById(R.id.image_text_thumbnail);
        primaryText = v.findViewById(R.id.image_text_primary);
        secondaryText = v.findViewById(R.id.image_text_secondary);
    }
}
