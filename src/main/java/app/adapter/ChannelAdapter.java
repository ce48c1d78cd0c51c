/*
 * Shows streams as tiles with a picture and a name, and reports taps by row position. The static
 * bind does the per-row work and is also called by other adapters. It picks the name and image by
 * the row's runtime type and loads the image through Glide with a placeholder, or shows only the
 * placeholder when there is no image. The listener gets the position read when the tap happens,
 * which indexes the same items list the screen holds.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import model.Movie;
import tv.player.R;

/** Grid of streams (icon and name); a click passes the row position to the listener. */
public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.Holder> {
    public final Activity activity;
    public final ArrayList items;
    public final PositionListener listener;

    public ChannelAdapter(Activity activity, ArrayList items, PositionListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    /** Rows were appended up to lastIndex. */
    public void d(int lastIndex) {
        // lastIndex is ignored and every row is redrawn. The appended rows must already be in
        // items, since the adapter shares that list.
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stream_tile, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        bind(activity, items.get(position), holder.icon, holder.title);
        holder.itemView.setOnClickListener(v -> {
            // The position is re-read on tap, and no-position or no-listener cases are skipped.
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION && listener != null) {
                listener.onPositionSelected(pos);
            }
        });
    }

    /** Shows a row's name and picture (placeholder when it has none). */
    public static void bind(android.content.Context context, Object item, ImageView icon, TextView title) {
        String name;
        // The image starts empty, so catch-up, login, StreamInfo and unknown rows always fall
        // through to the placeholder.
        String image = "";
        if (item instanceof Movie) {
            name = ((Movie) item).name;
            image = ((Movie) item).icon;
        } else if (item instanceof model.DownloadItem) {
            model.DownloadItem d = (model.DownloadItem) item;
            // A download shows its title, or its name when the title is null or empty.
            name = d.title == null || d.title.isEmpty() ? d.name : d.title;
            image = d.iconUrl;
        } else if (item instanceof app.model.ContentItem) {
            name = ((app.model.ContentItem) item).name;
            image = ((app.model.ContentItem) item).cover;
        } else if (item instanceof app.model.EpisodeSegment) {
            name = ((app.model.EpisodeSegment) item).title;
            image = ((app.model.EpisodeSegment) item).imageUrl;
        } else if (item instanceof app.model.CatchUpEntry) {
            app.model.CatchUpEntry e = (app.model.CatchUpEntry) item;
            // A catch-up row shows its start, two spaces and the decoded title. For example, start
            // "20:00" with a title decoding to "News" gives "20:00  News".
            name = e.start + "  " + tv.player.util.AppUtils.decodeTitle(e.title);
        } else if (item instanceof app.models.LoginInfo) {
            name = ((app.models.LoginInfo) item).name;
        } else if (item instanceof model.StreamInfo) {
            name = ((model.StreamInfo) item).name;
        } else {
            // Any other type shows its string form, which is "null" for a null row.
            name = String.valueOf(item);
        }
        title.setText(name);
        // A null or empty image skips Glide and sets the placeholder directly. Otherwise the
        // placeholder shows until the load finishes.
        if (image == null || image.isEmpty()) {
            icon.setImageResource(R.drawable.ic_stream_placeholder);
        } else {
            Glide.with(context).load(image).placeholder(R.drawable.ic_stream_placeholder).into(icon);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;

        public Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.stream_tile_icon);
            title = view.findViewById(R.id.stream_tile_title);
        }
    }
}
