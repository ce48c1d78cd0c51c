package app.adapter;

import android.app.Activity;

import java.util.ArrayList;

/** Grid of movie posters with their titles; a click passes the row position to the listener. */
public class MovieAdapter extends ChannelAdapter {
    public MovieAdapter(Activity activity, ArrayList items, PositionListener listener) {
        super(activity, items, listener);
    }
}
