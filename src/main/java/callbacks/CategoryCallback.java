/*
 * Routes clicks on the catch-up category grid. onPositionClicked only hands the position to the
 * screen's adapter, and opening a category happens separately in onOpen, which starts the channel
 * screen with that category's id and name as extras.
 */
package callbacks;

import android.content.Intent;

import app.adapter.OnPositionClickedListener;
import app.listener.EpisodeSelectListener;
import model.CategoryItem;
import tv.player.activity.catchup.CatchUpActivity;
import tv.player.activity.catchup.CatchUpLiveActivity;

/** Catch-up category grid: a clicked category passes the request gate, then its channels open. */
public final class CategoryCallback implements OnPositionClickedListener, EpisodeSelectListener {
    private final CatchUpActivity activity;

    public CategoryCallback(CatchUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionClicked(int position) {
        activity.adapter.handlePosition(position);
    }

    @Override
    public void onOpen(int position) {
        // The position indexes the screen's items list, so the entry there must be a CategoryItem
        // or the cast throws ClassCastException.
        CategoryItem category = (CategoryItem) activity.items.get(position);
        activity.startActivity(new Intent(activity, CatchUpLiveActivity.class)
                .putExtra("cat_id", category.id)
                .putExtra("cat_name", category.name));
    }
}
