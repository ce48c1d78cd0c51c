/*
 * Dispatches toolbar clicks of PlaylistLiveTvActivity by kind. Kind 0 finishes the activity. Kind
 * 1 opens a SortDialog of type 1 whose callback is PlaylistLiveTvCallbacks kind 2. Every other
 * kind opens SearchActivity with the page extra set to "LivePlaylist".
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import app.dialog.SortDialog;
import tv.player.activity.PlaylistLiveTvActivity;
import tv.player.activity.SearchActivity;

/** Handles the toolbar buttons of {@link PlaylistLiveTvActivity}. */
public final class PlaylistLiveTvClickListener implements View.OnClickListener {

  // Selects which button this listener handles.
  public final int kind;
  public final PlaylistLiveTvActivity activity;

  public PlaylistLiveTvClickListener(final PlaylistLiveTvActivity playlistLiveTvActivity, final int kind) {
    this.kind = kind;
    this.activity = playlistLiveTvActivity;
  }

  @Override
  public final void onClick(final View view) {
    final PlaylistLiveTvActivity context = this.activity;
    switch (this.kind) {
      default: {
        final int default_SORT = PlaylistLiveTvActivity.DEFAULT_SORT;
        context.startActivity(new Intent(context, SearchActivity.class).putExtra("page", "LivePlaylist"));
        return;
      }
      case 1: {
        final int default_SORT2 = PlaylistLiveTvActivity.DEFAULT_SORT;
        // Kind 2 falls into the default branch of PlaylistLiveTvCallbacks.onPositionSelected, so a
        // pick in this dialog is posted as a PositionRunnable with mode 2.
        new SortDialog(context, 1, new PlaylistLiveTvCallbacks(context, 2));
        return;
      }
      case 0: {
        final int default_SORT3 = PlaylistLiveTvActivity.DEFAULT_SORT;
        context.finish();
        return;
      }
    }
  }
}
