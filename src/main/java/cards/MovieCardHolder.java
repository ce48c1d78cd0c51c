/*
 * Looks up the card's poster, title, container and indicator views once, when the holder is built.
 * Binding code then reaches them through final fields without searching the layout again.
 */
package cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.epg.EpgViewHolder;

import tv.player.R;

/** Poster card (item_movie_card) of MixedAdapter mode 3, the EPG channel list. */
public final class MovieCardHolder extends EpgViewHolder {
    public final ImageView poster;
    public final TextView title;
    public final View container;
    public final View indicator;

    public MovieCardHolder(View view) {
        super(view);
        poster = view.findViewById(R.id.card_poster);
        title = view.findViewById(R.id.card_title);
        container = view.findViewById(R.id.card_container);
        indicator = view.findViewById(R.id.card_indicator);
    }
}
