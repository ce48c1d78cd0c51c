package app.catchup;

import android.view.View;

import recycler.ItemHolder;

/** A catch-up day row of the day list (MixedAdapter mode 2); HeaderHolder holds its views. */
public class CatchUpDayViewHolder extends ItemHolder {
    public CatchUpDayViewHolder(View view) {
        super(view);
    }
}
