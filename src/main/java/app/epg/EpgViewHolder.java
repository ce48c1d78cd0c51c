package app.epg;

import android.view.View;

import recycler.ItemHolder;

/** A channel card of the EPG channel list (MixedAdapter mode 3); MovieCardHolder holds its views. */
public class EpgViewHolder extends ItemHolder {
    public EpgViewHolder(View view) {
        super(view);
    }
}
