/*
 * Serves the three toolbar buttons of the live TV screen, switching on kind. The sort button opens
 * a SortDialog with a kind-3 ActionCallback, which reloads the selected category once the order
 * changes. The search button opens SearchActivity with page "Live".
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import app.dialog.SortDialog;
import tv.player.activity.LiveTvActivity;
import tv.player.activity.SearchActivity;

/** Toolbar buttons of the live TV screen: 0 back, 1 sort order, 2 search. */
public final class ActivityClickListener implements View.OnClickListener {
    public final LiveTvActivity activity;
    public final int kind;

    public ActivityClickListener(LiveTvActivity activity, int kind) {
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
                new SortDialog(activity, 1, new ActionCallback(activity, 3));
                break;
            // Every kind other than 0 or 1 opens search.
            default: {
                Intent intent = new Intent(activity, SearchActivity.class);
                intent.putExtra("page", "Live");
                activity.startActivity(intent);
                break;
            }
        }
    }
}
