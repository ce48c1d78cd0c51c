/*
 * Handles the two search-screen buttons by kind. Kind 0 closes the activity, and every other kind
 * runs performSearch.
 */
package app.callbacks;

import android.view.View;

import tv.player.activity.SearchActivity;

/** Handles the buttons of {@link SearchActivity}. */
public final class SearchClickListener implements View.OnClickListener {

  // Selects which button this listener handles.
  public final int kind;
  public final SearchActivity activity;

  public SearchClickListener(final SearchActivity searchActivity, final int kind) {
    this.kind = kind;
    this.activity = searchActivity;
  }

  @Override
  public final void onClick(final View view) {
    final SearchActivity context = this.activity;
    switch (this.kind) {
      default: {
        final int defaultValue = SearchActivity.DEFAULT_VALUE;
        // Every nonzero kind lands here, so the search button works with any value other than 0.
        context.performSearch();
        return;
      }
      case 0: {
        final int defaultValue2 = SearchActivity.DEFAULT_VALUE;
        context.finish();
        return;
      }
    }
  }
}
