package app.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import recycler.ItemHolder;

/** Programme row of MultiTypeAdapter type 1; the adapter assigns the views. */
public final class ProgramHolder extends ItemHolder {
    public TextView titleText;
    public TextView timeText;
    public TextView descriptionText;
    public RelativeLayout itemLayout;

    public ProgramHolder(View view) {
        super(view);
    }
}
