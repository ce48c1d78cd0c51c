/*
 * Mixes movie and series posters in one grid, choosing each row's layout by the element's runtime
 * class. ContentItem rows use the image-and-text layout, with the rating as a second line. Every
 * other element is treated as a Movie tile. Taps go through ActionClickListener with this adapter
 * and the holder, using kind 15 for series rows and kind 10 for movie tiles. listener is kept as a
 * plain Object.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.callbacks.ActionClickListener;
import app.model.ContentItem;
import model.Movie;
import tv.player.R;

/**
 * Poster grid of movies (Movie rows, click kind 10 to a SelectionListener) or series (ContentItem rows, click kind 15
 * to an OnIndexSelectedListener).
 */
public final class MenuListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These view-type codes are returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int MOVIE = 0;
    private static final int SERIES = 1;

    public final Context context;
    public final ArrayList items;
    public final Object listener;

    public MenuListAdapter(Context context, ArrayList items, Object listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a ContentItem gets MOVIE. The later cast to Movie therefore
        // requires the list to hold only these two types.
        return items.get(position) instanceof ContentItem ? SERIES : MOVIE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == SERIES) {
            return new ImageTextHolder(inflater.inflate(R.layout.item_image_text, parent, false));
        }
        return new ListViewHolder(inflater.inflate(R.layout.item_stream_tile, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ImageTextHolder) {
            ImageTextHolder row = (ImageTextHolder) holder;
            ContentItem item = (ContentItem) items.get(position);
            row.primaryText.setText(item.name);
            row.secondaryText.setText(item.rating);
            Glide.with(context).load(item.cover).placeholder(R.drawable.ic_stream_video).into(row.thumbnail);
            // Series clicks are attached to rowLayout inside the row, while movie clicks below are
            // attached to the whole itemView.
            row.rowLayout.setOnClickListener(new ActionClickListener(this, 15, row));
        } else {
            ListViewHolder row = (ListViewHolder) holder;
            Movie item = (Movie) items.get(position);
            // The movie title falls back to the name when it is empty. Both title and icon must be
            // non-null, because isEmpty is called on them.
            row.title.setText(item.title.isEmpty() ? item.name : item.title);
            // An empty icon falls back to posterUrl, for example icon "" with poster "p.jpg" loads
            // "p.jpg".
            String icon = item.icon.isEmpty() ? item.posterUrl : item.icon;
            Glide.with(context).load(icon).placeholder(R.drawable.ic_stream_video).into(row.icon);
            row.itemView.setOnClickListener(new ActionClickListener(this, 10, row));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
