/*
 * On each text change, takes the adapter-like field of the screen that matches kind and filters it
 * by the current text. The before and after callbacks do nothing, so filtering happens once per
 * edit, in onTextChanged.
 */
package app.callbacks;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Filterable;

import app.adapter.ChoiceAdapter;
import app.adapter.FilterAdapter;
import app.adapter.ListFilter;
import tv.player.activity.CategoriesActivity;
import tv.player.activity.FilterActivity;
import tv.player.activity.FilterPlaylistActivity;
import tv.player.activity.LiveTvActivity;
import tv.player.activity.MovieActivity;
import tv.player.activity.PlaylistLiveTvActivity;
import tv.player.activity.PlaylistMovieActivity;
import tv.player.activity.SeriesActivity;
import tv.player.activity.catchup.CatchUpActivity;
import tv.player.activity.catchup.CatchUpLiveActivity;

/**
 * Search box watcher of a list screen: filters the screen's category list by the typed text. Kinds: 0 categories,
 * 1 filter, 2 playlist filter, 3 live TV, 4 movies, 5 playlist live, 6 playlist movies, 7 series, 8 catch-up,
 * 9 catch-up channels.
 */
public final class IndexedAction implements TextWatcher {
    public final Activity activity;
    public final int kind;

    /**
     * The activity must be the screen class that matches kind. The cast in onTextChanged throws
     * ClassCastException otherwise.
     */
    public IndexedAction(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Object adapter;
        // The field is read again on every change, so an adapter replaced after registration is
        // still the one filtered.
        switch (kind) {
            case 0:
                adapter = ((CategoriesActivity) activity).helper;
                break;
            case 1:
                adapter = ((FilterActivity) activity).categoryAdapter;
                break;
            case 2:
                adapter = ((FilterPlaylistActivity) activity).categoryAdapter;
                break;
            case 3:
                adapter = ((LiveTvActivity) activity).filterAdapter;
                break;
            case 4:
                adapter = ((MovieActivity) activity).filterAdapter;
                break;
            case 5:
                adapter = ((PlaylistLiveTvActivity) activity).filterAdapter;
                break;
            case 6:
                adapter = ((PlaylistMovieActivity) activity).categoryAdapter;
                break;
            case 7:
                adapter = ((SeriesActivity) activity).categoryAdapter;
                break;
            case 8:
                adapter = ((CatchUpActivity) activity).gridLoader;
                break;
            // Any kind outside 0 to 8 is handled as the catch-up channels screen.
            default:
                adapter = ((CatchUpLiveActivity) activity).dataLoader;
                break;
        }
        // Order matters: ChoiceAdapter gets its own lazily made filter, FilterAdapter is tried
        // before the generic Filterable check, and anything else, including a null field, is
        // ignored.
        if (adapter instanceof ChoiceAdapter) {
            ChoiceAdapter choiceAdapter = (ChoiceAdapter) adapter;
            // The filter is created on the first keystroke and then kept on the adapter, so later
            // changes reuse it.
            if (choiceAdapter.filter == null) {
                choiceAdapter.filter = new ListFilter(choiceAdapter, 0);
            }
            choiceAdapter.filter.filter(s);
        } else if (adapter instanceof FilterAdapter) {
            ((FilterAdapter) adapter).getFilter().filter(s);
        } else if (adapter instanceof Filterable) {
            ((Filterable) adapter).getFilter().filter(s);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
