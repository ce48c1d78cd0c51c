/*
 * Plays one YouTube video in landscape: the stream_id extra and the container view are handed to
 * the player view's initialisation listener, the view is tied to this activity's lifecycle, and
 * the view is released when the activity is destroyed.
 */
package tv.player.activity.player;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import app.dispatch.YouTubeInitListener;
import tv.player.R;
import tv.player.util.AppCompatActivity;

/** Trailer player: plays the YouTube video whose id is the extra stream_id. */
public class YouTubePlayerActivity extends AppCompatActivity {
    public YouTubePlayerView playerView;

    @Override
    public int setContentViewID() {
        return R.layout.activity_youtube_player;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        playerView = findViewById(R.id.youtube_player_view);
        // As a lifecycle observer, the player view receives this activity's lifecycle events
        // without any manual forwarding.
        getLifecycle().addObserver(playerView);
        // A missing stream_id extra arrives as null and is passed on unchanged.
        playerView.initialize(new YouTubeInitListener(this, findViewById(R.id.youtube_container), getIntent().getStringExtra("stream_id")));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        playerView.release();
    }
}
