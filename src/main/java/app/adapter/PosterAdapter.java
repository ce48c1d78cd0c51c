/*
 * Shows finished downloads as tiles through ChannelAdapter.bind, which uses each row's title, or
 * its name, and its icon url. A tap goes through ActionClickListener with kind 7. A long press
 * passes the DownloadItem at the row's current position to DownloadActivity.remove.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.callbacks.ActionClickListener;
import model.DownloadItem;
import tv.player.R;
import tv.player.activity.DownloadActivity;
import tv.player.callbacks.MultiCallback;

/** Grid of finished downloads; a tap plays the file (ActionClickListener kind 7), a long press removes it. */
public final class PosterAdapter extends RecyclerView.Adapter<PosterViewHolder> {
    public final DownloadActivity activity;
    public final ArrayList items;
    public final MultiCallback listener;

    public PosterAdapter(DownloadActivity activity, ArrayList items, MultiCallback listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public PosterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PosterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stream_tile, parent, false));
    }

    @Override
    public void onBindViewHolder(PosterViewHolder holder, int position) {
        ChannelAdapter.bind(activity, items.get(position), holder.icon, holder.title);
        holder.itemView.setOnClickListener(new ActionClickListener(this, 7, holder));
        holder.itemView.setOnLongClickListener(v -> {
            // The position is read when the press happens. Returning true consumes the long press,
            // so it does not also fire the tap.
            activity.remove((DownloadItem) items.get(holder.getAdapterPosition()));
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
