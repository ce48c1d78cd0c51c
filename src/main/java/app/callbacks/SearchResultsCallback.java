/*
 * Drives the search screen through one request as a PageListener. onStart shows the progress view
 * and hides the results and the placeholder. onResult hides the progress view and then either
 * fills the results or shows the no-results state. A status of "1" with items installs an adapter
 * whose taps go to a SearchResultHandler over the same list. A status of "1" with no items, or any
 * other status, shows the placeholder, each with its own toast. Kind 0 builds a MenuListAdapter
 * for series, and any other kind builds an OptionAdapter for live channels.
 */
package app.callbacks;

import android.content.Context;

import java.util.ArrayList;

import app.adapter.MenuListAdapter;
import app.adapter.OnIndexSelectedListener;
import app.adapter.OptionAdapter;
import app.listener.PageListener;
import toast.ToastUtils;
import tv.player.R;
import tv.player.activity.SearchActivity;

/** Shows search results: 0 for series, otherwise live channels. */
public final class SearchResultsCallback implements PageListener {

  // Selects which kind of results this callback shows.
  public final int kind;
  public final SearchActivity activity;

  public SearchResultsCallback(final SearchActivity searchActivity, final int kind) {
    this.kind = kind;
    this.activity = searchActivity;
  }

  @Override
  public final void onStart() {
    switch (this.kind) {
      default: {
        final SearchActivity activity = this.activity;
        // Visibility 0 is View.VISIBLE and 8 is View.GONE; both kinds make the same changes here.
        activity.progressView.setVisibility(0);
        activity.resultsView.setVisibility(8);
        activity.placeholderView.setVisibility(8);
        return;
      }
      case 0: {
        final SearchActivity activity2 = this.activity;
        activity2.progressView.setVisibility(0);
        activity2.resultsView.setVisibility(8);
        activity2.placeholderView.setVisibility(8);
        return;
      }
    }
  }

  @Override
  public final void onResult(final String s, final ArrayList list) {
    final SearchActivity context = this.activity;
    switch (this.kind) {
      default: {
        context.progressView.setVisibility(8);
        // Once the activity is finishing, only the progress view is hidden; no adapter or toast is
        // applied.
        if (!context.isFinishing()) {
          // equals is called on s, so a null status throws NullPointerException; only the exact
          // "1" counts as success.
          if (s.equals("1")) {
            if (list.isEmpty()) {
              context.showNoResults(Boolean.TRUE);
              ToastUtils.show(context, context.getString(R.string.no_data_found), 0);
            }
            else {
              // Handler kind 1 opens live channels. Passing the same list object to both the
              // adapter and the handler keeps adapter positions and handler indexes in step.
              final OptionAdapter adapter = new OptionAdapter(context, list, new SearchResultHandler(context, list, 1));
              context.resultsView.setAdapter(adapter);
              context.showNoResults(Boolean.FALSE);
            }
          }
          else {
            // A status other than "1" reports an update failure rather than "no data", but it
            // still shows the placeholder.
            ToastUtils.show(context, context.getString(R.string.section_update_failed), 0);
            context.showNoResults(Boolean.TRUE);
          }
        }
        return;
      }
      case 0: {
        context.progressView.setVisibility(8);
        if (!context.isFinishing()) {
          if (s.equals("1")) {
            if (list.isEmpty()) {
              context.showNoResults(Boolean.TRUE);
              ToastUtils.show(context, context.getString(R.string.no_data_found), 0);
            }
            else {
              // Handler kind 2 reaches the default branch of SearchResultHandler, which opens
              // series details.
              final MenuListAdapter adapter2 = new MenuListAdapter((Context)context, list, (OnIndexSelectedListener)new SearchResultHandler(context, list, 2));
              context.resultsView.setAdapter(adapter2);
              context.showNoResults(Boolean.FALSE);
            }
          }
          else {
            ToastUtils.show(context, context.getString(R.string.section_update_failed), 0);
            context.showNoResults(Boolean.TRUE);
          }
        }
        return;
      }
    }
  }
}
