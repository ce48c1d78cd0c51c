package app.adapter;

import android.view.View;
import android.widget.TextView;

import recycler.ItemHolder;

/** EPG entry row of MultiTypeAdapter (title and time span); the adapter assigns the views. */
public final class EpgHolder extends ItemHolder {
    public TextView titleText;
    public TextView timeText;

    public EpgHolder(View view) {
        super(view);
    }
}
