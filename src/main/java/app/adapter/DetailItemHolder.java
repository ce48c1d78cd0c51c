/*
 * Holds the layout, title, duration and date views of one detail row. They are looked up once, so
 * binding code can set the text directly.
 */
package app.adapter;

import recycler.ItemHolder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import tv.player.R;

public final class DetailItemHolder extends ItemHolder {
    public final RelativeLayout itemLayout;
    public final TextView titleText;
    public final TextView durationText;
    public final TextView dateText;

    /**
     * Any of the four ids missing from v leaves its field null.
     */
    public DetailItemHolder(View v) {
        super(v);
        this.itemLayout = v.findViewById(R.id.detail_item_layout);
        this.titleText = v.findViewById(R.id.detail_item_title);
        this.durationText = v.findViewById(R.id.detail_item_duration);
        this.dateText = v.findViewById(R.id.detail_item_date);
    }
}
