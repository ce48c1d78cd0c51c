/*
 * Deferred actions on SeriesActivity, chosen by kind. Kind 0 resets the loading flags and the page
 * number, then calls launchPlayer. Kind 1 starts a category load of type 3. Any other kind fetches
 * more episodes.
 */
package app.callbacks;

import app.common.TaggedListener;
import app.task.CategoryLoadTask;
import tv.player.activity.SeriesActivity;

/** Deferred actions posted by {@link SeriesActivity}. */
public final class SeriesTask implements Runnable {

  public final SeriesActivity activity;

  // Selects which action this instance performs.
  public final int kind;

  public SeriesTask(final SeriesActivity seriesActivity, final int kind) {
    this.kind = kind;
    this.activity = seriesActivity;
  }

  @Override
  public final void run() {
    final SeriesActivity context = this.activity;
    switch (this.kind) {
      default: {
        final int default_SORT = SeriesActivity.DEFAULT_SERIES_STATE;
        context.fetchEpisodes();
        return;
      }
      case 1: {
        final int default_SORT = SeriesActivity.DEFAULT_SERIES_STATE;
        // This screen receives the category load through TaggedListener 19, not through a
        // MultiCallback as the playlist screens do.
        new CategoryLoadTask(context, 3, new TaggedListener(19, context)).execute(new String[0]);
        return;
      }
      case 0: {
        // All three flags are cleared and pageNumber is set to 1 before launchPlayer runs, so it
        // starts from the first page.
        context.loading = Boolean.FALSE;
        context.pendingReload = Boolean.FALSE;
        context.refreshing = Boolean.FALSE;
        context.pageNumber = 1;
        context.launchPlayer();
        return;
      }
    }
  }
}
