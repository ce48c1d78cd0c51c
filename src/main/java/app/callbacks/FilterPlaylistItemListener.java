/*
 * Passes a tapped position on the playlist filter screen, together with its items, to the shared
 * live player launcher.
 */
package app.callbacks;

import app.adapter.PositionListener;
import tv.player.activity.FilterPlaylistActivity;

/** Plays the playlist channel tapped on {@link FilterPlaylistActivity}. */
public final class FilterPlaylistItemListener implements PositionListener {
    public final FilterPlaylistActivity activity;
    public final int kind;

    public FilterPlaylistItemListener(FilterPlaylistActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPositionSelected(int position) {
        // Out-of-range positions are ignored inside openLive, so this needs no check of its own.
        LiveTvItemListener.openLive(activity, activity.items, position);
    }
}
