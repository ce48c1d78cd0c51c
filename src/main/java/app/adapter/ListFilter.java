/*
 * Filters the list of one of three adapter kinds, chosen by filterType. Type 0 filters
 * ChoiceAdapter allItems by CategoryItem name. Type 1 filters FilterAdapter originalItems by name
 * and also sets autoFocus. Any other value filters ItemAdapter originalItems by Movie title.
 * performFiltering builds the results, and publishResults stores them as the adapter's items and
 * calls refresh. A match is a case-insensitive substring, and an empty query returns the full
 * source list.
 */
package app.adapter;

import android.widget.Filter;

import java.util.ArrayList;

import tv.player.compat.ItemAdapter;
import androidx.recyclerview.widget.RecyclerView;
import model.CategoryItem;
import model.Movie;

public final class ListFilter extends Filter {
    /**
     * This must agree with owner's real class, because every branch casts owner to the adapter
     * kind for its type; a mismatch throws ClassCastException.
     */
    public final int filterType;
    public final RecyclerView.Adapter owner;

    public ListFilter(RecyclerView.Adapter adapter, int type) {
        filterType = type;
        owner = adapter;
    }

    private FilterResults filterItems(CharSequence constraint) {
        // constraint must not be null, since toString is called on it directly.
        String query = constraint.toString().toLowerCase();
        FilterResults filtered = new FilterResults();

        if (query.toString().isEmpty()) {
            synchronized (this) {
                // An empty query hands back the adapter's own allItems list, not a copy, so after
                // publishing, items and allItems are the same list object.
                filtered.values = ((ChoiceAdapter) owner).allItems;
                filtered.count = ((ChoiceAdapter) owner).allItems.size();
            }
        } else {
            ArrayList<CategoryItem> items = new ArrayList<>();

            // Example: the query "NEWS" becomes "news". It matches "World News" but not "Sports",
            // and matches keep their original order.
            for (int i = 0, size = ((ChoiceAdapter) owner).allItems.size(); i < size; i++)
                if (((CategoryItem) ((ChoiceAdapter) owner).allItems.get(i)).name.toLowerCase().contains(query))
                    items.add((CategoryItem) ((ChoiceAdapter) owner).allItems.get(i));

            filtered.count = items.size();
            filtered.values = items;
        }

        return filtered;
    }

    private FilterResults filterEntries(CharSequence constraint) {
        String query = constraint.toString().toLowerCase();
        FilterResults filtered = new FilterResults();

        // Same empty-query behaviour as filterItems; only the source list and the autoFocus side
        // effect differ.
        if (query.toString().isEmpty()) {
            synchronized (this) {
                filtered.values = ((FilterAdapter) owner).originalItems;
                filtered.count = ((FilterAdapter) owner).originalItems.size();
            }
            ((FilterAdapter) owner).autoFocus = Boolean.TRUE;
        } else {
            ArrayList<CategoryItem> items = new ArrayList<>();

            for (int i = 0, size = ((FilterAdapter) owner).originalItems.size(); i < size; i++)
                if (((CategoryItem) ((FilterAdapter) owner).originalItems.get(i)).name.toLowerCase().contains(query))
                    items.add((CategoryItem) ((FilterAdapter) owner).originalItems.get(i));

            filtered.count = items.size();
            filtered.values = items;
            ((FilterAdapter) owner).autoFocus = Boolean.FALSE;
        }

        return filtered;
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        // Types 0 and 1 delegate to the helpers above; every other value filters Movie titles in
        // place.
        switch (filterType) {
            case 0:
                return filterItems(constraint);
            case 1:
                return filterEntries(constraint);
            default:
                String query = constraint.toString().toLowerCase();
                FilterResults filtered = new FilterResults();

                if (query.toString().isEmpty()) {
                    synchronized (this) {
                        filtered.values = ((ItemAdapter) owner).originalItems;
                        // originalItems is cast to ArrayList here, so on an ItemAdapter it must
                        // actually be an ArrayList.
                        filtered.count = ((ArrayList) ((ItemAdapter) owner).originalItems).size();
                    }
                } else {
                    ArrayList<Movie> channels = new ArrayList<>();

                    for (int i = 0, size = ((ArrayList) ((ItemAdapter) owner).originalItems).size(); i < size; i++)
                        if (((Movie) ((ArrayList) ((ItemAdapter) owner).originalItems).get(i)).title.toLowerCase().contains(query))
                            channels.add((Movie) ((ArrayList) ((ItemAdapter) owner).originalItems).get(i));

                    filtered.count = channels.size();
                    filtered.values = channels;
                }

                return filtered;
        }
    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        // The branch must match the one performFiltering took, because results.values holds that
        // adapter's item type.
        switch (filterType) {
            case 0:
                ((ChoiceAdapter) owner).items = (ArrayList) results.values;
                ((ChoiceAdapter) owner).refresh();
                break;
            case 1:
                ((FilterAdapter) owner).items = (ArrayList) results.values;
                ((FilterAdapter) owner).refresh();
                break;
            default:
                ((ItemAdapter) owner).items = (ArrayList) results.values;
                ((ItemAdapter) owner).refresh();
                break;
        }
    }
}
