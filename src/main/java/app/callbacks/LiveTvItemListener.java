/*
 * Sends a tap on the live TV screen to the screen's request helper. The static openLive is also
 * used by both filter screens. openLive makes the tapped list the shared channel list and records
 * the index in AppConfig, then starts PlayerLiveActivity directly. For a locked Movie item, it
 * instead hands the intent to ContentStore with an ActionCallback of kind 4.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;

import database.ContentStore;

import java.util.ArrayList;

import app.action.ActionCallback;
import app.adapter.PositionListener;
import config.AppConfig;
import model.Movie;
import tv.player.activity.LiveTvActivity;
import tv.player.activity.player.PlayerLiveActivity;
import tv.player.util.AppUtils;

/** Plays the live channel tapped on {@link LiveTvActivity}. */
public final class LiveTvItemListener implements PositionListener {
    public final LiveTvActivity activity;
    public final int kind;

    public LiveTvItemListener(LiveTvActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPositionSelected(int position) {
        activity.requestHelper.handlePosition(position);
    }

    /** Hands the list and position to the live player; a locked channel asks for the code first. */
    public static void openLive(Activity activity, ArrayList items, int position) {
        // An empty list or an out-of-range position leaves the shared state untouched and opens
        // nothing.
        if (position < 0 || position >= items.size()) {
            return;
        }
        // The index is set before the list is replaced. Both refer to the items passed in here.
        AppConfig.currentIndex = position;
        ArrayList channels = AppConfig.channels;
        if (!channels.isEmpty()) {
            // Clearing first makes the shared list hold only this screen's items rather than
            // adding to an earlier list.
            channels.clear();
        }
        channels.addAll(items);
        Intent intent = new Intent(activity, PlayerLiveActivity.class);
        Object item = items.get(position);
        // Only Movie items are checked for a lock, and the check uses their name. Any other item
        // type opens at once.
        if (item instanceof Movie && AppUtils.isLocked(((Movie) item).name)) {
            new ContentStore(activity, position, new ActionCallback(activity, 4, intent));
        } else {
            activity.startActivity(intent);
        }
    }
}
