/*
 * Dispatches toolbar clicks of PlaylistMovieActivity by kind. Kind 0 finishes the activity. Kind 1
 * opens a SortDialog of type 2 whose callback is PlaylistMovieCallbacks kind 3. Every other kind
 * opens SearchActivity with the page extra set to "MoviePlaylist".
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import app.dialog.SortDialog;
import tv.player.activity.PlaylistMovieActivity;
import tv.player.activity.SearchActivity;

/** Handles the toolbar buttons of {@link PlaylistMovieActivity}. */
public final class PlaylistMovieClickListener implements View.OnClickListener {

  // Selects which button this listener handles.
  public final int kind;
  public final PlaylistMovieActivity activity;

  public PlaylistMovieClickListener(final PlaylistMovieActivity playlistMovieActivity, final int kind) {
    this.kind = kind;
    this.activity = playlistMovieActivity;
  }

  @Override
  public final void onClick(final View view) {
    final PlaylistMovieActivity context = this.activity;
    switch (this.kind) {
      default: {
        final int default_SORT = PlaylistMovieActivity.DEFAULT_SORT;
        context.startActivity(new Intent(context, SearchActivity.class).putExtra("page", "MoviePlaylist"));
        return;
      }
      case 1: {
        final int default_SORT2 = PlaylistMovieActivity.DEFAULT_SORT;
        // Kind 3 takes the default branch of PlaylistMovieCallbacks.onPositionSelected, so a pick
        // in this dialog is posted as a PositionRunnable with mode 3.
        new SortDialog(context, 2, new PlaylistMovieCallbacks(context, 3));
        return;
      }
      case 0: {
        final int default_SORT3 = PlaylistMovieActivity.DEFAULT_SORT;
        context.finish();
        return;
      }
    }
  }
}
