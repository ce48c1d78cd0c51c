/*
 * Holds a FilterAdapter row's views: a full label and a short label, only one of which is shown at
 * a time, plus left and right indicator lines that mark the selected row.
 */
package app.adapter;

import recycler.ItemHolder;

import android.view.View;
import tv.player.R;
import android.widget.TextView;

public final class TitleViewHolder extends ItemHolder {
    public final TextView label;
    public final View indicatorOff;
    public final TextView shortLabel;
    public final View indicatorOn;

    public TitleViewHolder(View view) {
        super(view);
        label = view.findViewById(R.id.text_title);
        indicatorOff = view.findViewById(R.id.nav_line_left);
        shortLabel = view.findViewById(R.id.short_title);
        indicatorOn = view.findViewById(R.id.nav_line_right);
    }
}
