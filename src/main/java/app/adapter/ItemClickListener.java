/*
 * Handles a tap on one row, using the adapter, the position captured at bind time and a kind code.
 * Kind 1 passes the position to the MultiTypeAdapter's extra, but only if that object is an
 * OnItemSelectedListener. Every other kind treats the adapter as a MixedAdapter: it records the
 * row as selected, redraws the list and tells the adapter's options listener.
 */
package app.adapter;

import android.view.View;

import listeners.MixedListener;

/** Row click of MultiTypeAdapter programmes (kind 1) and MixedAdapter episodes/channels (kinds 4, 5): reports the row. */
public final class ItemClickListener implements View.OnClickListener {
    public final Object adapter;
    public final int position;
    public final Object holder;
    public final int kind;

    public ItemClickListener(Object adapter, int position, Object holder, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            Object extra = ((MultiTypeAdapter) adapter).extra;
            if (extra instanceof OnItemSelectedListener) {
                ((OnItemSelectedListener) extra).onPositionSelected(position);
            }
            return;
        }
        // The position is the one captured when the listener was created, not one re-read at click
        // time.
        MixedAdapter mixedAdapter = (MixedAdapter) adapter;
        mixedAdapter.selected = position;
        mixedAdapter.notifyDataSetChanged();
        ((MixedListener) mixedAdapter.options).onItemSelected(position);
    }
}
