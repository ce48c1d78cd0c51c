/*
 * Reacts to the player controller's visibility and to episode picks in PlayerEpisodesActivity. A
 * visibility change updates static flags and mirrors the new visibility onto the top bar, the menu
 * button and the controller lock. On TV it also moves focus when the controls appear. A pick
 * stores the index in AppConfig, reads that episode's saved seek position from the database and
 * resumes playback there.
 */
package app.dispatch;

import android.view.View;

import tv.player.R;
import tv.player.compat.VisibilityListener;

import java.util.ArrayList;

import config.AppConfig;
import database.AppDatabase;
import app.model.EpisodeSegment;
import tv.player.activity.player.PlayerEpisodesActivity;
import tv.player.util.AppUtils;

public final class EpisodesSelectionListener implements VisibilityListener {
    public final PlayerEpisodesActivity activity;

    public EpisodesSelectionListener(PlayerEpisodesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        final PlayerEpisodesActivity targetActivity = activity;
        // The static flags are updated before any view changes.
        PlayerEpisodesActivity.controllerVisible = visibility == View.VISIBLE;
        // Taken from isControllerFullyVisible, so this flag records whether the controller is
        // fully shown, not whether media is playing.
        PlayerEpisodesActivity.wasPlaying = targetActivity.playerView.isControllerFullyVisible();
        targetActivity.findViewById(R.id.episode_top_bar).setVisibility(visibility);
        // The menu button follows the controller only while episodeIndex lies inside the list. At
        // or past its size, the button keeps whatever state it had.
        if (AppConfig.episodeIndex < AppConfig.episodeSegments.size()) {
            targetActivity.menuButton.setVisibility(visibility);
        }
        AppUtils.applyControllerLock(targetActivity, targetActivity.playerView, visibility == 0);
        if (PlayerEpisodesActivity.isTvDevice && visibility == 0) {
            targetActivity.findViewById(R.id.episode_focus_target).requestFocus();
        }
    }

    /**
     * episodeIndex must be a valid index into AppConfig.episodeSegments. It is stored first, so
     * with 3 episodes and index 3 the global index becomes 3 and get then throws.
     */
    public void onEpisodeSelected(int episodeIndex) {
        final PlayerEpisodesActivity targetActivity = activity;
        AppConfig.episodeIndex = episodeIndex;
        AppDatabase tvDatabase = targetActivity.appDatabase;
        ArrayList<EpisodeSegment> episodes = AppConfig.episodeSegments;
        EpisodeSegment saved = episodes.get(AppConfig.episodeIndex);
        String savedTitle = saved.title;
        EpisodeSegment saved2 = episodes.get(AppConfig.episodeIndex);
        String savedTitle2 = saved2.url;
        // The lookup key is "epi_seek" plus the episode's title and url, the same key
        // PlayerListener clears when an episode ends.
        long time = tvDatabase.getSeekPosition("epi_seek", savedTitle, savedTitle2);
        targetActivity.playFromPosition(time);
    }
}
