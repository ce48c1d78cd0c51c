package app.adapter;

import L1.RecyclerHolder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class DetailItemHolder extends RecyclerHolder {
    public final RelativeLayout itemLayout;
    public final TextView titleText;
    public final TextView durationText;
    public final TextView dateText;

    public DetailItemHolder(View v) {
        super(v);
        this.itemLayout = (RelativeLayout) v.findViewById(2131362551);
        this.titleText = (TextView) v.findViewById(2131362801);
        this.durationText = (TextView) v.findViewById(2131362803);
        this.dateText = (TextView) v.findViewById(2131362802);
    }
}
