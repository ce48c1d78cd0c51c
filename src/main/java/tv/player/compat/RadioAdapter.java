/*
 * Shows a list of stations as image cards. Each row inflates the same card layout, takes its title
 * from the station's name, and shows either the station's icon loaded through Glide or a
 * placeholder drawable. Taps are handled by an ActionClickListener that is given this adapter, the
 * kind 11 and the row's holder. The list and the ClickAction are held in public final fields and
 * are never changed by the adapter itself.
 */
package tv.player.compat;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import actions.ClickAction;
import app.adapter.ImageCardHolder;
import app.callbacks.ActionClickListener;
import model.Movie;
import tv.player.R;

/** Grid of radio stations; a tap plays the station (ActionClickListener kind 11). */
public final class RadioAdapter extends RecyclerView.Adapter<ImageCardHolder> {
    /**
     * Raw list: onBindViewHolder casts each element to Movie, so any other element type fails with
     * a ClassCastException when that row is bound.
     */
    public final ArrayList items;
    public final ClickAction listener;

    public RadioAdapter(ArrayList items, ClickAction listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ImageCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageCardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_radio_card, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageCardHolder holder, int position) {
        Movie station = (Movie) items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.radio_card_title)).setText(station.name);
        // A null or empty icon skips Glide and sets the placeholder directly, which also replaces
        // any image left in a reused card.
        if (station.icon == null || station.icon.isEmpty()) {
            holder.imageHelper.setImageResource(R.drawable.ic_stream_placeholder);
        } else {
            Glide.with(holder.itemView.getContext()).load(station.icon).placeholder(R.drawable.ic_stream_placeholder).into(holder.imageHelper);
        }
        // A new listener is set on every bind because holders are reused across positions; it is
        // given the holder rather than a fixed position number.
        holder.itemView.setOnClickListener(new ActionClickListener(this, 11, holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
