/*
 * Dispatches toolbar clicks of SeriesActivity by kind. Kind 0 finishes the activity. Kind 1 opens
 * a SortDialog of type 3 whose callback is SeriesCallbacks kind 2. Every other kind opens
 * SearchActivity with the page extra set to "Series".
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import app.dialog.SortDialog;
import tv.player.activity.SearchActivity;
import tv.player.activity.SeriesActivity;

/** Handles the toolbar buttons of {@link SeriesActivity}. */
public final class SeriesClickListener implements View.OnClickListener {

  // Selects which button this listener handles.
  public final int kind;
  public final SeriesActivity activity;

  public SeriesClickListener(final SeriesActivity seriesActivity, final int kind) {
    this.kind = kind;
    this.activity = seriesActivity;
  }

  @Override
  public final void onClick(final View view) {
    final SeriesActivity context = this.activity;
    switch (this.kind) {
      default: {
        final int default_SORT = SeriesActivity.DEFAULT_SERIES_STATE;
        context.startActivity(new Intent(context, SearchActivity.class).putExtra("page", "Series"));
        return;
      }
      case 1: {
        final int default_SORT2 = SeriesActivity.DEFAULT_SERIES_STATE;
        // SeriesCallbacks kind 2 takes the default branch, so a pick in this dialog selects
        // category n only when n differs from the current selection.
        new SortDialog(context, 3, new SeriesCallbacks(context, 2));
        return;
      }
      case 0: {
        final int default_SORT3 = SeriesActivity.DEFAULT_SERIES_STATE;
        context.finish();
        return;
      }
    }
  }
}
