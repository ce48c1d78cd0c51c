/*
 * Serves several list and dialog interfaces of SeriesActivity. Kind 0 hands positions to
 * requestManager, and any other kind switches category only when the position differs from
 * selectedIndex. Load-more calls fetchEpisodes. Reload calls selectCategory on the current index
 * directly, without posting. Opening an item sends the series extras of episodes[n] to
 * DetailsSeriesActivity.
 */
package app.callbacks;

import android.content.Intent;

import app.adapter.OnIndexSelectedListener;
import app.adapter.OnItemSelectedListener;
import app.listener.EpisodeSelectListener;
import app.listing.ContentListener;
import app.listing.ListActionListener;
import app.model.ContentItem;
import tv.player.activity.DetailsSeriesActivity;
import tv.player.activity.SeriesActivity;

/** List and dialog callbacks of {@link SeriesActivity}. */
public final class SeriesCallbacks implements OnIndexSelectedListener, OnItemSelectedListener, ContentListener, EpisodeSelectListener, ListActionListener {

  // Selects how a selection is handled.
  public final int kind;
  public final SeriesActivity activity;

  public SeriesCallbacks(final SeriesActivity seriesActivity, final int kind) {
    this.kind = kind;
    this.activity = seriesActivity;
  }

  @Override
  public void onPositionSelected(final int n) {
    final SeriesActivity context = this.activity;
    switch (this.kind) {
      default: {
        // Picking the category already shown does nothing here; onReload is the path that reloads
        // the same index.
        if (context.selectedIndex != n) {
          context.selectCategory(n);
        }
        return;
      }
      case 0: {
        context.requestManager.handlePosition(n);
        return;
      }
    }
  }

  @Override
  public void onLoadMore() {
    final int default_SERIES_STATE = SeriesActivity.DEFAULT_SERIES_STATE;
    this.activity.fetchEpisodes();
  }

  @Override
  public void onReload() {
    final SeriesActivity activity = this.activity;
    activity.selectCategory(activity.selectedIndex);
  }

  @Override
  public void onOpen(final int n) {
    final int default_SERIES_STATE = SeriesActivity.DEFAULT_SERIES_STATE;
    final SeriesActivity context = this.activity;
    // Items in episodes must be ContentItem objects, and n must be a valid index, or the cast or
    // get throws.
    context.startActivity(new Intent(context, DetailsSeriesActivity.class).putExtra("series_id", ((ContentItem)context.episodes.get(n)).seriesId).putExtra("series_name", ((ContentItem)context.episodes.get(n)).name).putExtra("series_rating", ((ContentItem)context.episodes.get(n)).rating).putExtra("series_cover", ((ContentItem)context.episodes.get(n)).cover));
  }
}
