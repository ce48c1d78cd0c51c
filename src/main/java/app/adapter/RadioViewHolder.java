/*
 * Holds the single radio button of one option row, looked up once by its id.
 */
package app.adapter;

import recycler.ItemHolder;

import android.view.View;
import android.widget.RadioButton;
import tv.player.R;

public final class RadioViewHolder extends ItemHolder {
    public final RadioButton radioButton;

    /**
     * If the layout lacks option_radio, the field is null.
     */
    public RadioViewHolder(View view) {
        super(view);
        this.radioButton = view.findViewById(R.id.option_radio);
    }
}
