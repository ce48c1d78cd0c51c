/*
 * Passes a tapped position on the filter screen, together with its items, to the shared live
 * player launcher.
 */
package app.callbacks;

import app.adapter.PositionListener;
import tv.player.activity.FilterActivity;

/** Plays the live channel tapped on {@link FilterActivity}. */
public final class FilterItemListener implements PositionListener {
    public final FilterActivity activity;
    public final int kind;

    public FilterItemListener(FilterActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPositionSelected(int position) {
        // openLive ignores positions outside the list, so a stale position does nothing.
        LiveTvItemListener.openLive(activity, activity.items, position);
    }
}
