package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import tv.player.R;

/** Row holder (item_stream_tile: picture and name) used by the list adapters. */
public final class MovieViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView title;

    public MovieViewHolder(View view) {
        super(view);
        icon = view.findViewById(R.id.stream_tile_icon);
        title = view.findViewById(R.id.stream_tile_title);
    }
}
