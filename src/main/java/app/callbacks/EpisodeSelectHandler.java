/*
 * Opens the episode player when an episode is chosen on the series screen, first publishing the
 * chosen index and a copy of the screen's episode list in AppConfig for the player to use.
 */
package app.callbacks;

import android.content.Intent;

import config.AppConfig;
import app.interfaces.EpisodeSelectListener;
import tv.player.activity.DetailsSeriesActivity;
import tv.player.activity.player.PlayerEpisodesActivity;

public final class EpisodeSelectHandler implements EpisodeSelectListener {

    public final DetailsSeriesActivity activity;

    public EpisodeSelectHandler(DetailsSeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEpisodeSelected(int position) {
        // With no episodes loaded the selection is ignored and no player starts.
        if (!activity.episodeList.isEmpty()) {
            AppConfig.episodeIndex = position;
            // The shared list is replaced, not appended to, so entries from a previously viewed
            // series do not remain.
            if (!AppConfig.episodeSegments.isEmpty()) AppConfig.episodeSegments.clear();
            AppConfig.episodeSegments.addAll(activity.episodeList);

            Intent intent = new Intent(activity, PlayerEpisodesActivity.class);
            activity.startActivity(intent);
        }
    }
}
