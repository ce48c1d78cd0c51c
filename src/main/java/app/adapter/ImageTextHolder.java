package app.adapter;

import L1.RecyclerHolder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.player.util.ImageHelperView;

/**
 * Caches the row container, divider, thumbnail and two lines of text for an image-plus-text row.
 */
public final class ImageTextHolder extends RecyclerHolder {
    public final View divider;
    public final ImageHelperView thumbnail;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final LinearLayout rowLayout;

    public ImageTextHolder(View v) {
        super(v);
        rowLayout = (LinearLayout) v.findViewById(2131362293);
        divider = v.findViewById(2131362096);
        thumbnail = (ImageHelperView) v.findViewById(2131362226);
        primaryText = (TextView) v.findViewById(2131362756);
        secondaryText = (TextView) v.findViewById(2131362757);
    }

    /** Adapter position of this row. */
    public final int b() {
        return getAdapterPosition();
    }
}
