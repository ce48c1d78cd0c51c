/*
 * Lists one day's catch-up programmes as tiles. Each tile is filled by ChannelAdapter.bind, which
 * for a CatchUpEntry shows the start time and the decoded title over the placeholder picture. A
 * tap goes through an ActionClickListener with kind 17, this adapter and the holder. The
 * ClickAction field keeps the kind and target handed in by the owning screen.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import actions.ClickAction;
import app.callbacks.ActionClickListener;
import app.catchup.CatchUpViewHolder;
import tv.player.R;

/** List of one day's catch-up programmes; a tap plays an archived one (ActionClickListener kind 17). */
public final class MultiViewAdapter extends RecyclerView.Adapter<CatchUpViewHolder> {
    public final ArrayList items;
    public final ClickAction context;

    public MultiViewAdapter(ArrayList items, ClickAction context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public CatchUpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CatchUpViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stream_tile, parent, false));
    }

    @Override
    public void onBindViewHolder(CatchUpViewHolder holder, int position) {
        // The context comes from the row view, because this adapter holds no Context of its own.
        ChannelAdapter.bind(holder.itemView.getContext(), items.get(position), holder.icon, holder.title);
        // A new click listener is attached on every bind, so it always carries the current holder.
        holder.itemView.setOnClickListener(new ActionClickListener(this, 17, holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
