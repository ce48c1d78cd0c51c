/*
 * Holds the title, container and thumbnail views of one choice card. The views are looked up once,
 * when the holder is built, so each bind can reuse them.
 */
package app.adapter;

import recycler.ItemHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import tv.player.R;

public final class CardHolder extends ItemHolder {
    public final RelativeLayout container;
    public final ImageView thumbnail;
    public final TextView titleText;

    /**
     * v must come from a layout that has all three ids; if an id is missing, findViewById leaves
     * that field null.
     */
    public CardHolder(View v) {
        super(v);
        this.titleText = v.findViewById(R.id.choice_card_title);
        this.container = v.findViewById(R.id.choice_card_container);
        this.thumbnail = v.findViewById(R.id.choice_card_thumbnail);
    }
}
