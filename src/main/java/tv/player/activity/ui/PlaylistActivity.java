/*
 * Builds the playlist home screen. On create it shows the profile name and today's date, then
 * wires each tile to its action. The live, movies and multi-screen tiles post a PlaylistNavigator
 * with 0, 1 or 2 onto the tapped view. Settings opens SettingActivity. Exit clears the stored
 * login type and returns to the player chooser. On TV devices focus starts on the live tile and
 * back closes the screen; on other devices back brings up an exit dialog.
 */
package tv.player.activity.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import api.ApiClient;
import app.ui.callbacks.PlaylistNavigator;
import dialog.DialogHelper;
import tv.player.R;
import tv.player.activity.SelectPlayerActivity;
import tv.player.activity.setting.SettingActivity;
import tv.player.util.AppCompatActivity;
import tv.player.util.AppUtils;

/** Home of the "playlist" login: the playlist's name and tiles for live TV, movies and the multi-screen view (PlaylistNavigator 0, 1, 2). */
public class PlaylistActivity extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;

    @Override
    public int setContentViewID() {
        return R.layout.activity_playlist;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ((TextView) findViewById(R.id.playlist_name)).setText(new ApiClient(this).getProfileName());
        ((TextView) findViewById(R.id.playlist_date)).setText(new SimpleDateFormat("EEE, d MMM yyyy").format(new Date()));
        // View.post runs the navigator on a later pass of the main loop, after the click handling
        // returns, rather than inside the listener.
        findViewById(R.id.playlist_live).setOnClickListener(v -> v.post(new PlaylistNavigator(this, 0)));
        findViewById(R.id.playlist_movies).setOnClickListener(v -> v.post(new PlaylistNavigator(this, 1)));
        findViewById(R.id.playlist_multi_screen).setOnClickListener(v -> v.post(new PlaylistNavigator(this, 2)));
        findViewById(R.id.playlist_settings).setOnClickListener(v -> startActivity(new Intent(this, SettingActivity.class)));
        findViewById(R.id.playlist_exit).setOnClickListener(v -> {
            // Writing "none" as the login type ends the session, so the next start shows the chooser.
            getSharedPreferences("streambox_sph", 0).edit().putString("login_type", "none").apply();
            // CLEAR_TOP removes activities above an existing SelectPlayerActivity in the task. The
            // finish call then drops this screen too, so back from the chooser does not come here.
            startActivity(new Intent(this, SelectPlayerActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("from", ""));
            finish();
        });
        // D-pad devices need a starting focus target; touch devices get none.
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.playlist_live).requestFocus();
        }
    }

    /** Back is taken on key-down and sent to onBackPressed, as on the single-stream home. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (AppUtils.isTvDevice(this)) {
            super.onBackPressed();
        } else {
            DialogHelper.showExitDialog(this);
        }
    }
}
