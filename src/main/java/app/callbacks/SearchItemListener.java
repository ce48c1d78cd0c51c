package app.callbacks;

import java.util.ArrayList;

import app.adapter.PositionListener;
import tv.player.activity.SearchActivity;

/** Tap on a search result row: handled as SearchResultHandler of the same kind. */
public final class SearchItemListener implements PositionListener {
    public final SearchResultHandler handler;

    public SearchItemListener(SearchActivity activity, ArrayList items, int kind) {
        this.handler = new SearchResultHandler(activity, items, kind);
    }

    @Override
    public void onPositionSelected(int position) {
        handler.onPositionSelected(position);
    }
}
