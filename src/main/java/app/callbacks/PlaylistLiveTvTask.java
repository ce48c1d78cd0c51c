/*
 * Deferred actions on PlaylistLiveTvActivity, chosen by kind. Kind 0 resets the paging state and
 * calls checkAndOpen. Kind 1 moves focus into the grid, kind 2 starts a category load, and kind 3
 * reselects the current category. Any other kind fetches another page. All of them read and write
 * fields of the one activity instance held here.
 */
package app.callbacks;

import tv.player.callbacks.MultiCallback;
import app.task.CategoryLoadTask;
import androidx.recyclerview.widget.RecyclerView;
import tv.player.activity.PlaylistLiveTvActivity;

/** Deferred actions posted by {@link PlaylistLiveTvActivity}. */
public final class PlaylistLiveTvTask implements Runnable {

  public final PlaylistLiveTvActivity activity;

  // Selects which action this instance performs.
  public final int kind;

  public PlaylistLiveTvTask(final PlaylistLiveTvActivity playlistLiveTvActivity, final int kind) {
    this.kind = kind;
    this.activity = playlistLiveTvActivity;

  }

  @Override
  public final void run() {
    final PlaylistLiveTvActivity context = this.activity;
    switch (this.kind) {
      default: {
        final int default_SORT = PlaylistLiveTvActivity.DEFAULT_SORT;
        context.fetchPage();
        return;
      }
      case 3: {
        // Selecting the index that is already selected reloads that category;
        // PlaylistLiveTvCallbacks.onReload posts this kind.
        context.selectCategory(context.selectedIndex);
        return;
      }
      case 2: {
        final int default_SORT = PlaylistLiveTvActivity.DEFAULT_SORT;
        // The category load uses CategoryLoadTask type 4 and reports through MultiCallback 13 on
        // this activity.
        new CategoryLoadTask(context, 4, new MultiCallback(13, context)).execute(new String[0]);
        return;
      }
      case 1: {
        final int default_SORT2 = PlaylistLiveTvActivity.DEFAULT_SORT;
        // Focus is not requested once the activity is finishing.
        if (!context.isFinishing()) {
          // Focus the first grid item if it is laid out, otherwise the grid itself.
          final RecyclerView.ViewHolder holder = context.recyclerView.findViewHolderForAdapterPosition(0);
          // findViewHolderForAdapterPosition returns null when position 0 has no laid-out view,
          // for example when the grid is empty or not yet drawn, so focus then falls back to the
          // RecyclerView.
          if (holder != null) {
            holder.itemView.requestFocus();
            return;
          }
          context.recyclerView.requestFocus();
        }
        return;
      }
      case 0: {
        // All three flags are cleared and page is set to 1 before checkAndOpen runs, so it starts
        // from the first page with no load marked in progress.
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
