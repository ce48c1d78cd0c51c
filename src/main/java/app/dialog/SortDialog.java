/*
 * Builds and shows an AlertDialog that lists the category names of the calling screen. A tap on a
 * row reports its index to the listener, and the dialog closes on the tap. Live screens also get a
 * neutral Filter button that starts their filter screen. The list shown is the screen's own list
 * field, found by screen class.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import java.util.ArrayList;

import app.adapter.OnItemSelectedListener;
import model.CategoryItem;
import tv.player.R;
import tv.player.activity.FilterActivity;
import tv.player.activity.FilterPlaylistActivity;
import tv.player.activity.LiveTvActivity;
import tv.player.activity.MovieActivity;
import tv.player.activity.PlaylistLiveTvActivity;
import tv.player.activity.PlaylistMovieActivity;
import tv.player.activity.SeriesActivity;

/** Category picker of a list screen (type 1 live, 2 movies, 3 series); shows itself and answers with the chosen index. */
public final class SortDialog {
    public SortDialog(Activity activity, int type, OnItemSelectedListener listener) {
        ArrayList list = categoriesOf(activity);
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            Object item = list.get(i);
            // CategoryItem rows show their name. Any other item shows String.valueOf of itself.
            names[i] = item instanceof CategoryItem ? ((CategoryItem) item).name : String.valueOf(item);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.choose_category)
                .setItems(names, (dialog, which) -> listener.onPositionSelected(which))
                .setNegativeButton(android.R.string.cancel, null);
        // Live lists also offer their filter screen (category list beside a paged grid).
        Class<?> filter = activity instanceof PlaylistLiveTvActivity ? FilterPlaylistActivity.class
                : activity instanceof LiveTvActivity ? FilterActivity.class : null;
        // Screens other than the two live ones get only the list and the cancel button.
        if (filter != null) {
            builder.setNeutralButton(R.string.filter, (dialog, which) -> activity.startActivity(new Intent(activity, filter)));
        }
        builder.show();
    }

    /**
     * First matching screen class wins, with the playlist screens checked before the live and
     * movie ones. An unknown screen or a null field gives an empty list, so the dialog opens with
     * no rows.
     */
    private static ArrayList categoriesOf(Activity activity) {
        ArrayList list = null;
        if (activity instanceof PlaylistLiveTvActivity) {
            list = ((PlaylistLiveTvActivity) activity).channelList;
        } else if (activity instanceof PlaylistMovieActivity) {
            list = ((PlaylistMovieActivity) activity).movieList;
        } else if (activity instanceof SeriesActivity) {
            list = ((SeriesActivity) activity).categories;
        } else if (activity instanceof LiveTvActivity) {
            list = ((LiveTvActivity) activity).categories;
        } else if (activity instanceof MovieActivity) {
            list = ((MovieActivity) activity).categories;
        }
        return list == null ? new ArrayList() : list;
    }
}
