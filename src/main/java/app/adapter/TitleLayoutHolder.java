package app.adapter;

import L1.RecyclerHolder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches the title text and its container for a header-style row.
 */
public final class TitleLayoutHolder extends RecyclerHolder {
    public final RelativeLayout titleLayout;
    public final TextView titleText;

    public TitleLayoutHolder(View view) {
        super(view);
        this.titleText = (TextView) view.findViewById(2131362777);
        this.titleLayout = (RelativeLayout) view.findViewById(2131362548);
    }

    /** Adapter position of this row. */
    public final int b() {
        return getAdapterPosition();
    }
}
