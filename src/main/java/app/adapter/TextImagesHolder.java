/*
 * Holds the title, layout and two icon views of one action row. MultiTypeAdapter sets the left
 * icon from a resource and shows the right icon only when its flag is on.
 */
package app.adapter;

import recycler.ItemHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import tv.player.R;

public final class TextImagesHolder extends ItemHolder {
    public final RelativeLayout contentLayout;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView titleText;

    /**
     * All four lookups run once per holder, so recycled rows reuse them.
     */
    public TextImagesHolder(View v) {
        super(v);
        this.titleText = v.findViewById(R.id.action_row_title);
        this.contentLayout = v.findViewById(R.id.action_row_layout);
        this.leftIcon = v.findViewById(R.id.action_row_left_icon);
        this.rightIcon = v.findViewById(R.id.action_row_right_icon);
    }
}
