/*
 * Shows CategoryItem names as cards, with an optional done icon, and gives each card a click
 * handler that carries its row position. items and allItems begin as the same list. Rows are
 * always drawn from items, and refresh redraws them after items has been replaced.
 */
package app.adapter;

import recycler.RowAdapter;
import recycler.ItemHolder;
import tv.player.R;
import model.CategoryItem;
import tv.player.compat.PositionClickListener;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class ChoiceAdapter extends RowAdapter {
    public final boolean showIcon;
    /**
     * Rows read their data from this list by position, and getItemCount returns its size, so
     * replacing it changes what is shown.
     */
    public ArrayList items;
    public final ArrayList allItems;
    public ListFilter filter;
    public final OnPositionClickedListener listener;

    public ChoiceAdapter(boolean showIcon, ArrayList arrayList, OnPositionClickedListener onPositionClickedListener) {
        this.showIcon = showIcon;
        this.items = arrayList;
        this.allItems = arrayList;
        this.listener = onPositionClickedListener;
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new CardHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_choice_card, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(ItemHolder itemHolder, int i) {
        CardHolder cardHolder = (CardHolder) itemHolder;
        cardHolder.titleText.setText(((CategoryItem) items.get(i)).name);

        // The icon resource is set only when showIcon is true; when it is false the thumbnail is
        // left untouched.
        if (showIcon) {
            cardHolder.thumbnail.setImageResource(R.drawable.ic_done);
        }

        // A new listener is built on each bind and captures position i, so a recycled card reports
        // the row it currently shows.
        PositionClickListener listeners = new PositionClickListener(this, i, 1);
        cardHolder.container.setOnClickListener(listeners);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /** Redraws the rows after a search changed items. */
    public final void refresh() {
        notifyDataSetChanged();
    }
}
