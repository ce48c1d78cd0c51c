/*
 * Routes clicks from the categories list back into CategoriesActivity. A position click is passed
 * to the activity's requestManager. An EPG request opens one of two EPG screens chosen by the
 * "is_theme_epg" preference and passes the category's id and name.
 */
package app.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;

import tv.player.activity.CategoriesActivity;
import tv.player.activity.epg.EPGOneActivity;
import tv.player.activity.epg.EPGTwoActivity;

import listeners.EpisodeSelectListener;
import app.adapter.OnPositionClickedListener;
import model.CategoryItem;

public final class CategoryClickHandler implements EpisodeSelectListener, OnPositionClickedListener {
    public final CategoriesActivity activity;

    public CategoryClickHandler(final CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionClicked(final int i) {
        final CategoriesActivity activity = this.activity;
        activity.requestManager.handlePosition(i);
    }

    @Override
    public void openCategoryEpg(final int n) {
        final CategoriesActivity activity = this.activity;
        Intent intent;
        // A value of 1 opens EPGOneActivity; 2, which is also the default when the key is unset,
        // and any other value open EPGTwoActivity.
        if (((SharedPreferences) activity.preferences.prefs).getInt("is_theme_epg", 2) == 1) {
            intent = new Intent(activity, EPGOneActivity.class);
        } else if (((SharedPreferences) activity.preferences.prefs).getInt("is_theme_epg", 2) == 2) {
            intent = new Intent(activity, EPGTwoActivity.class);
        } else {
            intent = new Intent(activity, EPGTwoActivity.class);
        }
        // n indexes activity.items in its current order, the same list that BackgroundTask task 1
        // may reverse, so it must be within range.
        intent.putExtra("cat_id", ((CategoryItem) activity.items.get(n)).id);
        intent.putExtra("cat_name", ((CategoryItem) activity.items.get(n)).name);
        activity.startActivity(intent);
    }
}
