/*
 * Shows the screen for choosing how to start playback, as a two-column grid in landscape. onCreate
 * builds the entry list from flags in the "streambox_sph" preferences: five optional entries, two
 * that are always added, and a local-storage entry for non-TV devices. The same list instance goes
 * to both MultiTypeAdapter and ItemClickAction, so the click handler reads the entries the grid
 * shows. Back and Menu depend on the device type: on a TV, back follows the default path, and
 * elsewhere it opens the exit dialog.
 */
package tv.player.activity;

import app.action.ItemClickAction;

import recycler.NoOpItemAnimator;

import dialog.DialogHelper;

import items.MediaSessionHelper;

import app.adapter.MultiTypeAdapter;

import compat.ActivityClickListener;
import tv.player.compat.DispatchRunnable;

import startup.StartupHelper;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tv.player.util.AppCompatActivity;
import tv.player.R;
import tv.player.util.AppUtils;

public class SelectPlayerActivity extends AppCompatActivity {

    public static final int DEFAULT_SELECTION = 0;

    @Override
    public final int setContentViewID() {
        return R.layout.activity_select_player;
    }

    @Override
    public final void onBackPressed() {
        // On a TV, back closes the screen as usual; on any other device it opens the exit dialog
        // instead.
        if (AppUtils.isTvDevice(this)) {
            super.onBackPressed();
        } else {
            DialogHelper.showExitDialog(this);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is locked to landscape before the window, theme and locale are set up.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        AppUtils.setupWindow(this);
        AppUtils.applyTheme(this);
        AppUtils.applyLocale(this);
        // Read once and reused below, for the local-storage entry and for the initial focus.
        boolean isTv = AppUtils.isTvDevice(this);

        findViewById(R.id.rootView).setBackgroundResource(AppUtils.getBackgroundRes(this));

        // The instance is not kept, so any effect comes from its constructor.
        new StartupHelper(this);
        final SharedPreferences sph = getSharedPreferences("streambox_sph", MODE_PRIVATE);
        sph.edit();

        RecyclerView players_list = findViewById(R.id.players_list);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        mLayoutManager.setSpanCount(2);
        players_list.setLayoutManager(mLayoutManager);
        players_list.setItemAnimator(new NoOpItemAnimator());
        players_list.setHasFixedSize(true);

        // The Handler is created on the UI thread here, so DispatchRunnable (code 21) runs on that
        // thread about 600 ms after onCreate.
        new Handler().postDelayed(
                new DispatchRunnable(21, this),
                600);

        ArrayList<MediaSessionHelper> links = new ArrayList<>();
        // Each flag defaults to true, so an entry is hidden only when its key is stored as false.
        // For example, with only "select_playlist" stored as false, the list starts XUI, direct
        // stream, device ID, single stream.
        if (Boolean.TRUE.equals(sph.getBoolean("select_xui", true))) {
            links.add(new MediaSessionHelper(getString(R.string.select_xui), R.drawable.ic_play_xui_stream, Boolean.FALSE));
        }

        if (Boolean.TRUE.equals(sph.getBoolean("select_stream", true))) {
            links.add(new MediaSessionHelper(getString(R.string.select_direct_stream), R.drawable.ic_stream_video, Boolean.FALSE));
        }

        if (Boolean.TRUE.equals(sph.getBoolean("select_playlist", true))) {
            links.add(new MediaSessionHelper(getString(R.string.select_playlist), R.drawable.ic_play_playlist, Boolean.FALSE));
        }

        if (Boolean.TRUE.equals(sph.getBoolean("select_device_id", true))) {
            links.add(new MediaSessionHelper(getString(R.string.select_device_id), R.drawable.ic_device_id, Boolean.FALSE));
        }

        if (Boolean.TRUE.equals(sph.getBoolean("select_single", true))) {
            links.add(new MediaSessionHelper(getString(R.string.select_single_stream), R.drawable.ic_stream_single, Boolean.FALSE));
        }

        // These two entries take no preference, so they are always shown. They and local storage
        // pass TRUE as the third argument, while the optional entries above pass FALSE.
        links.add(new MediaSessionHelper(getString(R.string.local_player), R.drawable.ic_vlc_player, Boolean.TRUE));
        links.add(new MediaSessionHelper(getString(R.string.select_external_players), R.drawable.ic_external_player, Boolean.TRUE));
        // This entry needs both the preference (true by default) and a non-TV device. With no
        // stored preferences, a TV shows 7 entries and a phone shows 8.
        if (Boolean.TRUE.equals(sph.getBoolean("is_local_storage", true)) && !isTv) {
            links.add(new MediaSessionHelper(getString(R.string.local_storage), R.drawable.ic_local_videos_player, Boolean.TRUE));
        }

        // The adapter and its click action share the links list, so an item's position maps to the
        // same entry in both.
        players_list.setAdapter(new MultiTypeAdapter(links, new ItemClickAction(this, 5, links), 2));
        // On a TV, focus starts on the grid so the D-pad can move through it at once.
        if (isTv) {
            players_list.requestFocus();
        }

        // The cancel button is handled by ActivityClickListener with code 15.
        findViewById(R.id.btn_cancel).setOnClickListener(new ActivityClickListener(15, this));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through onBackPressed, so the key and a system back follow the same TV rule.
        // Menu is consumed here and never reaches the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onBackPressed();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MENU) {
                AppUtils.goHome(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
