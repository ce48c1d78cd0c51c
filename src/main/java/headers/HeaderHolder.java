/*
 * Holds the large-text view and its clickable container for one catch-up day row, both looked up
 * once when the holder is created.
 */
package headers;

import android.view.View;
import android.widget.TextView;

import app.catchup.CatchUpDayViewHolder;

import tv.player.R;

/** Catch-up day row (item_large_text) of MixedAdapter mode 2. */
public final class HeaderHolder extends CatchUpDayViewHolder {
    public final TextView text;
    public final View clickable;

    public HeaderHolder(View view) {
        super(view);
        text = view.findViewById(R.id.large_text);
        clickable = view.findViewById(R.id.large_text_container);
    }
}
