package app.adapter;

import L1.RecyclerHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches the title, the row container and the icons on either side of the title. MultiTypeAdapter
 * toggles rightIcon's visibility per item.
 */
public final class TextImagesHolder extends RecyclerHolder {
    public final RelativeLayout contentLayout;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView titleText;

    public TextImagesHolder(View v) {
        super(v);
        this.titleText = (TextView) v.findViewById(2131362215);
        this.contentLayout = (RelativeLayout) v.findViewById(2131362539);
        this.leftIcon = (ImageView) v.findViewById(2131362214);
        this.rightIcon = (ImageView) v.findViewById(2131362225);
    }

    /** Adapter position of this row. */
    public final int b() {
        return getAdapterPosition();
    }
}
