package tv.player.compat;

import android.view.View;

import app.adapter.ChoiceAdapter;

/** Row click of ChoiceAdapter: kind 1 reports the row's index in the unfiltered list to the adapter's listener. */
public final class PositionClickListener implements View.OnClickListener {
    public final ChoiceAdapter adapter;
    public final int position;
    public final int kind;

    public PositionClickListener(ChoiceAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            adapter.listener.onPositionClicked(adapter.allItems.indexOf(adapter.items.get(position)));
        }
    }
}
