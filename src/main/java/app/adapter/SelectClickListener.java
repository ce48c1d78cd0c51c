/*
 * Click handler for FilterAdapter rows. It marks the clicked row as selected in the adapter, then
 * tells the adapter's listener where the clicked item sits in the unfiltered list. Both mode
 * values run identical steps; mode only records whether the listener was attached to the short
 * label (0) or the full label (1).
 */
package app.adapter;

import model.CategoryItem;

import android.view.View;

public final class SelectClickListener implements View.OnClickListener {
    public final int mode;
    public final FilterAdapter owner;
    public final int position;
    public final CategoryItem item;

    public SelectClickListener(FilterAdapter textViewAdapter, int position, CategoryItem categoryItem, int mode) {
        this.mode = mode;
        owner = textViewAdapter;
        this.position = position;
        item = categoryItem;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // The shown position; the listener's selectCategory then sets the unfiltered index.
                owner.setSelectedPosition(position);
                CategoryItem category = item;

                // Report the index within the unfiltered list, or -1 if it is not there
                int index = -1;
                // Linear search by id using equals, stopping at the first match, so duplicate ids
                // report the earliest index. For example, with originalItems ids [a, b, c], a
                // click on b while the list is filtered to b alone reports 1.
                for (int i = 0; i < owner.originalItems.size(); i++) {
                    if (category.id.equals(((CategoryItem) owner.originalItems.get(i)).id)) {
                        index = i;
                        break;
                    }
                }

                owner.listener.onPositionSelected(index);
                break;
            }
            default: {
                owner.setSelectedPosition(position);
                CategoryItem category = item;

                int index = -1;
                for (int i = 0; i < owner.originalItems.size(); i++) {
                    if (category.id.equals(((CategoryItem) owner.originalItems.get(i)).id)) {
                        index = i;
                        break;
                    }
                }

                owner.listener.onPositionSelected(index);
                break;
            }
        }
    }
}
