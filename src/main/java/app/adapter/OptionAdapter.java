/*
 * Shows search results as channel tiles. Each Movie row shows its title, or its name when the
 * title is empty, and its icon, or the poster url when the icon is empty, loaded through Glide. A
 * tap goes through ActionClickListener with kind 9. The PositionListener given to the constructor
 * is kept only as the Object field largeScreen.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.callbacks.ActionClickListener;
import model.Movie;
import tv.player.R;

/** Channel tiles of a search result (Movie rows): a click (kind 9) goes to the PositionListener held in largeScreen. */
public final class OptionAdapter extends RecyclerView.Adapter<ChannelViewHolder> {
    public final Context context;
    public final ArrayList items;
    public final Object largeScreen;
    public int selectedPosition;

    public OptionAdapter(Context context, ArrayList items, PositionListener listener) {
        this.context = context;
        this.items = items;
        // The listener is stored untyped under largeScreen, so any code reading it must cast it
        // back to PositionListener.
        this.largeScreen = listener;
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChannelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stream_tile, parent, false));
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
        // Each row must be a Movie with non-null title and icon.
        Movie item = (Movie) items.get(position);
        holder.title.setText(item.title.isEmpty() ? item.name : item.title);
        String icon = item.icon.isEmpty() ? item.posterUrl : item.icon;
        Glide.with(context).load(icon).placeholder(R.drawable.ic_stream_video).into(holder.icon);
        holder.itemView.setOnClickListener(new ActionClickListener(this, 9, holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
