/*
 * Deferred actions on PlaylistMovieActivity, chosen by kind. Kind 0 resets the paging state and
 * calls checkAndOpen. Kind 1 starts a category load, and kind 2 reselects the current category.
 * Any other kind fetches another page.
 */
package app.callbacks;

import tv.player.callbacks.MultiCallback;
import app.task.CategoryLoadTask;
import tv.player.activity.PlaylistMovieActivity;

/** Deferred actions posted by {@link PlaylistMovieActivity}. */
public final class PlaylistMovieTask implements Runnable {

  public final PlaylistMovieActivity activity;

  // Selects which action this instance performs.
  public final int kind;

  public PlaylistMovieTask(final PlaylistMovieActivity playlistMovieActivity, final int kind) {
    this.kind = kind;
    this.activity = playlistMovieActivity;
  }

  @Override
  public final void run() {
    final PlaylistMovieActivity context = this.activity;
    switch (this.kind) {
      default: {
        final int default_SORT = PlaylistMovieActivity.DEFAULT_SORT;
        context.fetchPage();
        return;
      }
      case 2: {
        context.selectCategory(context.selectedIndex);
        return;
      }
      case 1: {
        final int default_SORT = PlaylistMovieActivity.DEFAULT_SORT;
        // Here the load uses CategoryLoadTask type 5 and MultiCallback 14; the live-TV screen uses
        // 4 and 13.
        new CategoryLoadTask(context, 5, new MultiCallback(14, context)).execute(new String[0]);
        return;
      }
      case 0: {
        // The paging flags are cleared and page is set to 1 before checkAndOpen, so it starts from
        // the first page with nothing marked as loading.
        context.isLastPage = Boolean.FALSE;
        context.isLoadingMore = Boolean.FALSE;
        context.isLoading = Boolean.FALSE;
        context.page = 1;
        context.checkAndOpen();
        return;
      }
    }
  }
}
