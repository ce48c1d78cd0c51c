package app.adapter;

import L1.RecyclerHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches the container, thumbnail and title for a card row.
 */
public final class CardHolder extends RecyclerHolder {
    public final RelativeLayout container;
    public final ImageView thumbnail;
    public final TextView titleText;

    public CardHolder(View v) {
        super(v);
        this.titleText = (TextView) v.findViewById(2131362716);
        this.container = (RelativeLayout) v.findViewById(2131362531);
        this.thumbnail = (ImageView) v.findViewById(2131362184);
    }
}
