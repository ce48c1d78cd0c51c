package app.callbacks;

import android.os.Handler;

import app.adapter.OnItemSelectedListener;
import app.listener.EpisodeSelectListener;
import app.listing.ContentListener;
import app.listing.ListActionListener;
import tv.player.activity.LiveTvActivity;

/**
 * Callbacks of the live TV screen: 0 a category row was picked, 1 a channel passed the request gate (plays it),
 * 3 the sort order changed (reloads the category), 4 a locked category was unlocked (loads its channels).
 */
public final class ActionCallback implements OnItemSelectedListener, EpisodeSelectListener, ContentListener, ListActionListener {
    public final LiveTvActivity activity;
    public final int kind;

    public ActionCallback(LiveTvActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPositionSelected(int position) {
        activity.selectCategory(position);
    }

    @Override
    public void onOpen(int position) {
        LiveTvItemListener.openLive(activity, activity.items, position);
    }

    @Override
    public void onLoadMore() {
        new Handler().postDelayed(new DelayedAction(activity, 0), 0L);
    }

    @Override
    public void onReload() {
        activity.selectCategory(activity.selectedIndex);
    }
}
