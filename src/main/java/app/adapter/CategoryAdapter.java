/*
 * Lists category names as text tabs and keeps one of them highlighted. selected holds the
 * highlighted position. h() sets it and redraws every row. A tap calls h() before passing the
 * position to the PositionListener, so the highlight has already moved when the screen reacts. A
 * CategoryItem row shows its name, and any other object shows its string form.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import model.CategoryItem;
import tv.player.R;

/** Vertical list of category names with one highlighted row; a click passes the position on. */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Holder> {
    public final Activity activity;
    public final ArrayList items;
    public final PositionListener listener;
    /**
     * -1 matches no row, so nothing is highlighted until h is first called.
     */
    public int selected = -1;

    public CategoryAdapter(Activity activity, ArrayList items, PositionListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    /** Highlights the row at position. */
    public void h(int position) {
        selected = position;
        // The whole list is redrawn because the previously highlighted row also has to lose its
        // colour.
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Object item = items.get(position);
        holder.title.setText(item instanceof CategoryItem ? ((CategoryItem) item).name : String.valueOf(item));
        holder.title.setSelected(position == selected);
        // The selected row gets an opaque blue background. Every other row gets full transparency
        // (alpha 0).
        holder.title.setBackgroundColor(position == selected ? 0xFF1E88E5 : 0x00000000);
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            // Taps that arrive while the row has no adapter position (NO_POSITION) are ignored.
            if (pos != RecyclerView.NO_POSITION) {
                h(pos);
                if (listener != null) {
                    listener.onPositionSelected(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of throwing.
        return items == null ? 0 : items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView title;

        public Holder(View view) {
            super(view);
            // The root of item_category_tab is the TextView itself, so the view is cast directly.
            title = (TextView) view;
        }
    }
}
