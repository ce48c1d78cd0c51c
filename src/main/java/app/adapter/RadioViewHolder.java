package app.adapter;

import L1.RecyclerHolder;

import android.view.View;
import android.widget.RadioButton;

/**
 * Caches the single radio button of a choice row.
 */
public final class RadioViewHolder extends RecyclerHolder {
    public final RadioButton radioButton;

    public RadioViewHolder(View view) {
        super(view);
        this.radioButton = (RadioButton) view.findViewById(2131362516);
    }

    /** Adapter position of this row. */
    public final int b() {
        return getAdapterPosition();
    }
}
