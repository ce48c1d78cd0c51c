/*
 * Opens the item at a tapped position of a search result list, with kind choosing the item type.
 * For movies it checks the saved login_type: a playlist login plays the URL directly, and any
 * other value opens the details screen with the stream id, name, icon and rating. For live
 * channels it replaces the shared AppConfig.channels with the whole result list and starts
 * PlayerLiveActivity at that index, going through ContentStore first when the channel is locked.
 * Any other kind treats the items as series and opens DetailsSeriesActivity.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import database.ContentStore;

import java.util.ArrayList;

import app.action.ActionCallback;
import app.adapter.OnIndexSelectedListener;
import app.adapter.PositionListener;
import app.adapter.SelectionListener;
import config.AppConfig;
import dialog.DialogHelper;
import app.model.ContentItem;
import model.Movie;
import tv.player.activity.DetailsMovieActivity;
import tv.player.activity.DetailsSeriesActivity;
import tv.player.activity.SearchActivity;
import tv.player.activity.player.PlayerLiveActivity;
import tv.player.activity.player.PlayerSingleURLActivity;
import tv.player.util.AppUtils;

/** Opens a search result: 0 movies, 1 live channels, otherwise series. */
public final class SearchResultHandler implements PositionListener, SelectionListener, OnIndexSelectedListener {

  // Selects which kind of result this handler opens.
  public final int kind;
  public final SearchActivity activity;
  public final ArrayList items;

  public SearchResultHandler(final SearchActivity searchActivity, final ArrayList items, final int kind) {
    this.kind = kind;
    this.activity = searchActivity;
    this.items = items;
  }

  @Override
  public final void onPositionSelected(final int n) {
    final ArrayList list = this.items;
    final SearchActivity context = this.activity;
    switch (this.kind) {
      case 0: {
        final int defaultValue = SearchActivity.DEFAULT_VALUE;
        new DialogHelper((Context)context);
        // A missing login_type reads as "none" and so goes to the details screen.
        final SharedPreferences sharedPreferences = context.getSharedPreferences("streambox_sph", Context.MODE_PRIVATE);
        sharedPreferences.edit();
        final int savedPosition = AppConfig.currentIndex;
        // The comparison is case-sensitive, so only the exact string "playlist" leads straight to
        // the player.
        if (sharedPreferences.getString("login_type", "none").equals("playlist")) {
          context.startActivity(new Intent(context, PlayerSingleURLActivity.class).putExtra("channel_title", ((Movie)list.get(n)).title).putExtra("channel_url", ((Movie)list.get(n)).movieUrl));
        }
        else {
          context.startActivity(new Intent(context, DetailsMovieActivity.class).putExtra("stream_id", ((Movie)list.get(n)).streamId).putExtra("stream_name", ((Movie)list.get(n)).title).putExtra("stream_icon", ((Movie)list.get(n)).icon).putExtra("stream_rating", ((Movie)list.get(n)).rating));
        }
        return;
      }
      case 1: {
        final int defaultValue = SearchActivity.DEFAULT_VALUE;
        final Intent intent = new Intent(context, PlayerLiveActivity.class);
        // The list here is the same object that the result adapter shows, so n points to the same
        // channel in AppConfig.channels that the user tapped.
        AppConfig.currentIndex = n;
        final ArrayList channels = AppConfig.channels;
        if (!channels.isEmpty()) {
          channels.clear();
        }
        channels.addAll(list);
        // Locked channels go through a confirmation first.
        if (AppUtils.isLocked(((Movie)list.get(n)).name)) {
          // For a locked channel the intent is not started here. It goes to ActionCallback kind 4,
          // and ContentStore receives the position n.
          new ContentStore((Context)context, n, new ActionCallback(context, 4, intent));
        }
        else {
          context.startActivity(intent);
        }
        return;
      }
      default: {
        final int defaultValue = SearchActivity.DEFAULT_VALUE;
        // Items here are cast to ContentItem, so a list of any other type throws
        // ClassCastException on the first tap.
        context.startActivity(new Intent(context, DetailsSeriesActivity.class).putExtra("series_id", ((ContentItem)list.get(n)).seriesId).putExtra("series_name", ((ContentItem)list.get(n)).name).putExtra("series_rating", ((ContentItem)list.get(n)).rating).putExtra("series_cover", ((ContentItem)list.get(n)).cover));
        return;
      }
    }
  }
}
