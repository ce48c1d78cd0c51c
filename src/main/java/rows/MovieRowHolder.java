package rows;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.ItemHolder;

/** Channel row (item_movie_row) of MixedAdapter mode 5; the adapter assigns the views. */
public final class MovieRowHolder extends ItemHolder {
    public ImageView poster;
    public View container;
    public TextView number;
    public TextView title;

    public MovieRowHolder(View view) {
        super(view);
    }
}
