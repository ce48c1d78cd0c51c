/*
 * Holds the layout and text view of one title row, looked up once by id so binding code can set
 * them directly.
 */
package app.adapter;

import recycler.ItemHolder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import tv.player.R;

public final class TitleLayoutHolder extends ItemHolder {
    public final RelativeLayout titleLayout;
    public final TextView titleText;

    public TitleLayoutHolder(View view) {
        super(view);
        this.titleText = view.findViewById(R.id.title_row_text);
        this.titleLayout = view.findViewById(R.id.title_row_layout);
    }
}
