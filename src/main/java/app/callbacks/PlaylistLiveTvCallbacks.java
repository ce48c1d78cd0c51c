/*
 * Serves several list and dialog interfaces of PlaylistLiveTvActivity, with kind deciding how
 * onPositionSelected behaves. Kind 0 hands the position to the activity's callBackNetwork, and any
 * other kind posts a PositionRunnable with mode 2. Load-more fetches the next page directly, and
 * reload posts PlaylistLiveTvTask kind 3. Opening a channel copies the displayed list into the
 * shared AppConfig.channels before starting PlayerLiveActivity.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Handler;

import java.util.ArrayList;

import app.adapter.OnItemSelectedListener;
import app.adapter.SelectionListener;
import config.AppConfig;
import app.listener.EpisodeSelectListener;
import app.listing.ContentListener;
import app.listing.ListActionListener;
import app.runnable.PositionRunnable;
import tv.player.activity.PlaylistLiveTvActivity;
import tv.player.activity.player.PlayerLiveActivity;

/** List and dialog callbacks of {@link PlaylistLiveTvActivity}. */
public final class PlaylistLiveTvCallbacks implements SelectionListener, EpisodeSelectListener, ContentListener, OnItemSelectedListener, ListActionListener {

  // Selects how a selection is handled.
  public final int kind;
  public final PlaylistLiveTvActivity activity;

  public PlaylistLiveTvCallbacks(final PlaylistLiveTvActivity playlistLiveTvActivity, final int kind) {
    this.kind = kind;
    this.activity = playlistLiveTvActivity;
  }

  @Override
  public void onPositionSelected(final int n) {
    final PlaylistLiveTvActivity context = this.activity;
    switch (this.kind) {
      default: {
        final int default_SORT = PlaylistLiveTvActivity.DEFAULT_SORT;
        // A zero-delay post on a Handler bound to this thread's looper runs the PositionRunnable
        // after the current callback returns, not inline.
        new Handler().postDelayed(new PositionRunnable(context, n, 2), 0L);
        return;
      }
      case 0: {
        context.callBackNetwork.handlePosition(n);
        return;
      }
    }
  }

  @Override
  public void onLoadMore() {
    final int default_SORT = PlaylistLiveTvActivity.DEFAULT_SORT;
    this.activity.fetchPage();
  }

  @Override
  public void onReload() {
    final int default_SORT = PlaylistLiveTvActivity.DEFAULT_SORT;
    final PlaylistLiveTvActivity activity = this.activity;
    // Kind 3 of PlaylistLiveTvTask reselects the current category, and it runs only after this
    // callback returns.
    new Handler().postDelayed(new PlaylistLiveTvTask(activity, 3), 0L);
  }

  @Override
  public void onOpen(final int n) {
    final int default_SORT = PlaylistLiveTvActivity.DEFAULT_SORT;
    final PlaylistLiveTvActivity context = this.activity;
    final Intent intent = new Intent(context, PlayerLiveActivity.class);
    // The index and the channel list are stored in shared AppConfig state before startActivity.
    // Index n counts into displayedItems, which becomes the whole of AppConfig.channels, so n and
    // the list stay in step.
    AppConfig.currentIndex = n;
    final ArrayList channels = AppConfig.channels;
    if (!channels.isEmpty()) {
      channels.clear();
    }
    channels.addAll(context.displayedItems);
    context.startActivity(intent);
  }
}
