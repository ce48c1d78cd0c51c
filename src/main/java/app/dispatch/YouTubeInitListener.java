/*
 * Waits for the YouTube player to become ready, then connects it to the activity's player view.
 * When a video id was given, it also starts that video.
 */
package app.dispatch;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerUtils;

import tv.player.activity.player.YouTubePlayerActivity;

import views.PlayerViewListener;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

/**
 * Holds what onReady needs, captured at construction; none of the three fields changes afterwards.
 */
public final class YouTubeInitListener extends AbstractYouTubePlayerListener {
    public final YouTubePlayerActivity activity;
    public final View container;
    public final String videoId;

    public YouTubeInitListener(YouTubePlayerActivity activity, View container, String videoId) {
        this.activity = activity;
        this.container = container;
        this.videoId = videoId;
    }

    @Override
    public final void onReady(YouTubePlayer youTubePlayer) {
        YouTubePlayerActivity playerActivity = this.activity;
        YouTubePlayerView playerView = playerActivity.playerView;
        // The listener is added before any video is loaded, so it is in place for the player's
        // first events. It is added even when no video id was given.
        PlayerViewListener listener = new PlayerViewListener(this.container, youTubePlayer, playerView);
        youTubePlayer.addListener(listener);
        // With a null video id, the player is left ready but empty.
        if(this.videoId != null) {
            Lifecycle lifecycle = playerActivity.getLifecycle();
            // The video plays only while the activity's lifecycle is RESUMED, otherwise it is
            // cued. Playback starts from position 0.
            YouTubePlayerUtils.loadOrCueVideo(youTubePlayer, lifecycle, this.videoId, 0.0f);
        }
    }
}
