/*
 * Shows CategoryItem names as a filterable text list and highlights one selected item. Rows are
 * read from items, which the ListFilter from getFilter can replace. The highlight compares each
 * row against originalItems at selectedPosition, so it follows the item rather than the row. A
 * click goes through SelectClickListener, which updates selectedPosition, redraws, and then
 * reports an index to the listener.
 */
package app.adapter;

import recycler.RowAdapter;
import recycler.ItemHolder;
import tv.player.R;
import model.CategoryItem;
import tv.player.util.AppUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import java.util.List;

/**
 * Text list whose rows can be filtered. selectedPosition indexes originalItems, -1 meaning none, as
 * does the index given to the listener, so a filter keeps the same row selected. Both lists start as
 * one object.
 */
public final class FilterAdapter extends RowAdapter {
    public final Context context;
    public List items;
    public final List originalItems;
    public final OnItemSelectedListener listener;
    public int selectedPosition = -1;
    /**
     * This is unboxed during bind and has an effect only in TV mode, where it makes the selected
     * row request focus.
     */
    public Boolean autoFocus = Boolean.valueOf(true);
    /**
     * Read once, at construction. It decides which of the two labels each row shows.
     */
    public final Boolean tvMode;
    /**
     * Created lazily by getFilter on its first call and returned on every later call.
     */
    public ListFilter filter;

    public FilterAdapter(Context context, List list, OnItemSelectedListener onPositionClickedListener) {
        this.context = context;
        this.items = list;
        this.originalItems = list;
        this.listener = onPositionClickedListener;
        this.tvMode = AppUtils.isTvMode(context);
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new TitleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_text_left, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(ItemHolder itemHolder, int i) {
        TitleViewHolder holder = (TitleViewHolder) itemHolder;
        CategoryItem item = (CategoryItem) items.get(i);

        // TV mode shows shortLabel and hides label; touch mode does the reverse. Both labels still
        // get the text and a listener, and the two listeners differ only in the mode number.
        holder.shortLabel.setVisibility(tvMode ? View.VISIBLE : View.GONE);
        holder.label.setVisibility(tvMode ? View.GONE : View.VISIBLE);

        holder.shortLabel.setText(item.name);
        holder.shortLabel.setOnClickListener(new SelectClickListener(this, i, item, 0));

        holder.label.setText(item.name);
        holder.label.setOnClickListener(new SelectClickListener(this, i, item, 1));

        // Uses identity comparison: a row is highlighted only if it holds the very object at
        // originalItems[selectedPosition]. For example, if selectedPosition is 2 and the row is
        // bound to that same object, its text turns white; a different object with equal fields
        // stays grey.
        if (selectedPosition >= 0 && originalItems.get(selectedPosition) == item) {
            holder.label.setTextColor(content.ColorHelper.getColor(context, R.color.white));
            holder.shortLabel.setTextColor(content.ColorHelper.getColor(context, R.color.white));

            // TV mode shows the right indicator line and touch mode shows the left one. Unselected
            // rows hide both.
            if (tvMode) {
                if (autoFocus) {
                    holder.shortLabel.requestFocus();
                }
                holder.indicatorOff.setVisibility(View.GONE);
                holder.indicatorOn.setVisibility(View.VISIBLE);
            } else {
                holder.indicatorOff.setVisibility(View.VISIBLE);
                holder.indicatorOn.setVisibility(View.GONE);
            }
        } else {
            holder.label.setTextColor(content.ColorHelper.getColor(context, R.color.grey2));
            holder.indicatorOff.setVisibility(View.GONE);
            holder.shortLabel.setTextColor(content.ColorHelper.getColor(context, R.color.grey2));
            holder.indicatorOn.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public final Filter getFilter() {
        if (filter == null) {
            filter = new ListFilter(this, 1);
        }
        return filter;
    }

    /**
     * Redraws every row, so the old highlight clears and the new one appears.
     */
    public final void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /** Redraws the rows after a search changed items. */
    public final void refresh() {
        notifyDataSetChanged();
    }
}
