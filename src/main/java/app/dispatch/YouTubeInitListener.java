package app.dispatch;

import android.view.View;

import androidx.lifecycle.v_2;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import listeners.PlayerListenerAdapter;

import support.YouTubeUtils;

import tv.player.activity.player.YouTubePlayerActivity;

import views.PlayerViewListener;

import youtube.YouTubePlayer;
import youtube.player.core.JsYouTubePlayer;

/**
 * Attaches the view listener once the player is ready, then loads the given video, if any.
 */
public final class YouTubeInitListener extends PlayerListenerAdapter {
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
        PlayerViewListener listener = new PlayerViewListener(this.container, youTubePlayer, playerView);
        JsYouTubePlayer jsPlayer = (JsYouTubePlayer) youTubePlayer;
        // The listener is attached even when videoId is null.
        jsPlayer.listeners.add(listener);
        // With a null videoId nothing is loaded or cued.
        if(this.videoId != null) {
            androidx.lifecycle.o_2 lifecycle = playerActivity.getLifecycle();
            // The flag is true only while the activity's lifecycle is RESUMED. Playback starts
            // from position 0.
            YouTubeUtils.loadOrCueVideo(jsPlayer, ((v_2) lifecycle).c == androidx.lifecycle.n_2.RESUMED, this.videoId, 0.0f);
        }
    }
}
