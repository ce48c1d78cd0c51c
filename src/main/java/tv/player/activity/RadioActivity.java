/*
 * Lists the server's radio channels and plays the one picked. onCreate builds the grid, the
 * player, the audio focus listener and the call receiver, then posts DispatchRunnable 20 to load
 * the list after onCreate returns. playRadio reads the pick from AppConfig, asks for audio focus
 * and starts the stream; pausePlayback only stops playback. onDestroy undoes the receiver, focus
 * and player in turn.
 */
package tv.player.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import api.ApiClient;
import app.callbacks.RadioAudioFocusListener;
import app.callbacks.SystemEventReceiver;
import config.AppConfig;
import model.Movie;
import tv.player.R;
import tv.player.compat.DispatchRunnable;
import tv.player.util.AppCompatActivity;

/** Radio: lists the server's radio channels (RadioLoadTask, via DispatchRunnable 20) and plays the chosen one; calls and lost audio focus pause it. */
public class RadioActivity extends AppCompatActivity {
    /**
     * Static, and null after onDestroy, so it only holds a player while this screen is alive.
     */
    public static ExoPlayer player;
    public final ArrayList radioList = new ArrayList();
    public ApiClient session;
    public RecyclerView recyclerView;
    public TextView nowPlaying;
    public AudioManager audioManager;
    /**
     * The same instance must go to abandonAudioFocus that went to requestAudioFocus.
     */
    public RadioAudioFocusListener focusListener;
    /** Pauses the radio when a call rings or is taken. */
    public final SystemEventReceiver callReceiver = new SystemEventReceiver(0);

    @Override
    public int setContentViewID() {
        return R.layout.activity_radio;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        session = new ApiClient(this);
        recyclerView = findViewById(R.id.radio_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        nowPlaying = findViewById(R.id.radio_now_playing);
        findViewById(R.id.radio_back).setOnClickListener(v -> finish());
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        focusListener = new RadioAudioFocusListener(this);
        player = new ExoPlayer.Builder(this).build();
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        registerReceiver(callReceiver, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        new Handler().post(new DispatchRunnable(20, this));
    }

    /** Plays AppConfig.radioList at AppConfig.radioPosition, as the list click stored them. */
    public void playRadio() {
        // An unset or stale position plays nothing.
        if (AppConfig.radioPosition < 0 || AppConfig.radioPosition >= AppConfig.radioList.size()) return;
        Movie item = (Movie) AppConfig.radioList.get(AppConfig.radioPosition);
        boolean xui = ((SharedPreferences) session.preferences).getBoolean("is_xui", true);
        // Radio is always fetched as .ts; is_xui, true when unset, drops the "live/" segment.
        String url = session.getServerUrl() + (xui ? "" : "live/") + session.getUsername() + "/" + session.getPassword() + "/" + item.streamId + ".ts";
        // Focus is requested before playback starts so other apps get the focus-loss callback
        // first.
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.setPlayWhenReady(true);
        nowPlaying.setText(item.name);
    }

    public void pausePlayback() {
        // Playback stops but the stream stays prepared, so a later setPlayWhenReady(true) resumes
        // it.
        player.setPlayWhenReady(false);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(callReceiver);
        audioManager.abandonAudioFocus(focusListener);
        player.release();
        // Cleared so the static field never points at a released player.
        player = null;
        super.onDestroy();
    }
}
