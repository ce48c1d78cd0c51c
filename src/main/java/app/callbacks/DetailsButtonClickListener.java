/*
 * Handles the three buttons of the series details screen, chosen by action: 0 closes the screen, 1
 * toggles the series in the favourites table and updates the heart icon with a toast, and any
 * other value opens the trailer.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import database.AppDatabase;
import app.model.ContentItem;
import tv.player.R;
import tv.player.activity.DetailsSeriesActivity;
import tv.player.activity.player.YouTubePlayerActivity;

public final class DetailsButtonClickListener implements View.OnClickListener {

    /**
     * Any action besides 0 and 1 is treated as the trailer button.
     */
    public final int action;
    public final DetailsSeriesActivity activity;

    public DetailsButtonClickListener(DetailsSeriesActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        switch (action) {
            case 0:
                activity.finish();
                break;
            case 1:
                // toggle the series in the favourites table
                if (Boolean.TRUE.equals(activity.dbHelper.exists("fav_series", activity.seriesId))) {

                    AppDatabase dbHelper = activity.dbHelper;
                    String seriesId = activity.seriesId;
                    try {
                        // Existence is checked again inside the try; a failed delete is only
                        // printed, and the icon and toast below still switch to "removed".
                        if (Boolean.TRUE.equals(dbHelper.exists("fav_series", seriesId))) {
                            dbHelper.db.delete("fav_series", "series_id=?", new String[]{seriesId});
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activity.favButton.setImageResource(R.drawable.heart_outline);
                    Toast.makeText(activity, activity.getString(R.string.removed_from_favourites), Toast.LENGTH_SHORT).show();

                } else {

                    // The favourite row is built from the series name, id, cover and rating held
                    // by the activity at click time.
                    ContentItem item = new ContentItem(activity.seriesName, activity.seriesId, activity.seriesCover, activity.seriesRating);
                    activity.dbHelper.insert("fav_series", item, 0);

                    activity.favButton.setImageResource(R.drawable.heart);
                    Toast.makeText(activity, activity.getString(R.string.added_to_favourites), Toast.LENGTH_SHORT).show();

                }
                break;
            default:
                // The trailer opens only after the loading indicator is gone and the trailer id is
                // non-empty; otherwise the click does nothing.
                if (activity.findViewById(R.id.series_loading).getVisibility() == View.GONE) {
                    if (activity.trailerId != null && !activity.trailerId.isEmpty()) {
                        Intent intent = new Intent(activity, YouTubePlayerActivity.class);
                        intent.putExtra("stream_id", activity.trailerId);
                        activity.startActivity(intent);
                    }
                }
                break;
        }
    }
}
