package app.catchup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import tv.player.R;

/** Row holder of one catch-up programme (item_stream_tile: picture and start time with title). */
public final class CatchUpViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView title;

    public CatchUpViewHolder(View view) {
        super(view);
        icon = view.findViewById(R.id.stream_tile_icon);
        title = view.findViewById(R.id.stream_tile_title);
    }
}
