/*
 * Serves several list and dialog interfaces of PlaylistMovieActivity, with kind deciding how
 * onPositionSelected behaves. Kind 0 hands the position to callBackNetwork, and any other kind
 * posts a PositionRunnable with mode 3. Load-more fetches a page directly, and reload posts
 * PlaylistMovieTask kind 2 to reselect the current category. Opening a movie sends its title and
 * URL to PlayerSingleURLActivity.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Handler;

import app.adapter.OnItemSelectedListener;
import app.adapter.PositionListener;
import app.listener.EpisodeSelectListener;
import app.listing.ContentListener;
import app.listing.ListActionListener;
import model.Movie;
import app.runnable.PositionRunnable;
import tv.player.activity.PlaylistMovieActivity;
import tv.player.activity.player.PlayerSingleURLActivity;

/** List and dialog callbacks of {@link PlaylistMovieActivity}. */
public final class PlaylistMovieCallbacks implements PositionListener, OnItemSelectedListener, EpisodeSelectListener, ContentListener, ListActionListener {

  // Selects how a selection is handled.
  public final int kind;
  public final PlaylistMovieActivity activity;

  public PlaylistMovieCallbacks(final PlaylistMovieActivity playlistMovieActivity, final int kind) {
    this.kind = kind;
    this.activity = playlistMovieActivity;
  }

  @Override
  public void onPositionSelected(final int n) {
    final PlaylistMovieActivity context = this.activity;
    switch (this.kind) {
      default: {
        final int default_SORT = PlaylistMovieActivity.DEFAULT_SORT;
        // Mode 3 marks this screen; the live-TV callbacks post mode 2 instead.
        new Handler().postDelayed(new PositionRunnable(context, n, 3), 0L);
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
    final int default_SORT = PlaylistMovieActivity.DEFAULT_SORT;
    this.activity.fetchPage();
  }

  @Override
  public void onReload() {
    final int default_SORT = PlaylistMovieActivity.DEFAULT_SORT;
    final PlaylistMovieActivity activity = this.activity;
    new Handler().postDelayed(new PlaylistMovieTask(activity, 2), 0L);
  }

  @Override
  public void onOpen(final int n) {
    final int default_SORT = PlaylistMovieActivity.DEFAULT_SORT;
    final PlaylistMovieActivity context = this.activity;
    // Only the chosen movie's title and URL travel, as extras, and no shared channel list is
    // filled. The value n must index displayedItems, whose items must be Movie objects, or get or
    // the cast throws.
    context.startActivity(new Intent(context, PlayerSingleURLActivity.class).putExtra("channel_title", ((Movie)context.displayedItems.get(n)).title).putExtra("channel_url", ((Movie)context.displayedItems.get(n)).movieUrl));
  }
}
