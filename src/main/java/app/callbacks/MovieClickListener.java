/*
 * Handles the movies screen toolbar buttons, choosing the action by kind.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import app.dialog.SortDialog;
import tv.player.activity.MovieActivity;
import tv.player.activity.SearchActivity;

/** Toolbar buttons of the movies screen: 0 back, 1 sort order, 2 search. */
public final class MovieClickListener implements View.OnClickListener {
    public final MovieActivity activity;
    public final int kind;

    public MovieClickListener(MovieActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finish();
                break;
            case 1:
                // The picked index goes to MovieCallback kind 3, whose onPositionSelected selects
                // that category.
                new SortDialog(activity, 2, new MovieCallback(activity, 3));
                break;
            // Any kind other than 0 or 1 opens search, with page set to "Movie".
            default:
                activity.startActivity(new Intent(activity, SearchActivity.class).putExtra("page", "Movie"));
                break;
        }
    }
}
