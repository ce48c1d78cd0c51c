package rows;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.ItemHolder;

/** Episode row (item_episode_row) of MixedAdapter mode 4; the adapter assigns the views. */
public final class EpisodeRowHolder extends ItemHolder {
    public ImageView poster;
    public View container;
    public TextView number;
    public TextView title;

    public EpisodeRowHolder(View view) {
        super(view);
    }
}
