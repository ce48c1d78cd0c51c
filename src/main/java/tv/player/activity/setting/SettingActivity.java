/*
 * Builds a settings menu as a four-column grid of nine tiles. The order in which the tiles are
 * created fixes the position that each click reports. A click arrives through onPositionClicked:
 * most positions open a settings or tool screen, while the clear-cache position starts a
 * background task. The clear-cache tile also shows the combined size of the internal and external
 * cache directories, measured by a recursive walk when the screen is created.
 */
package tv.player.activity.setting;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import app.model.SettingItem;
import actions.ClickAction;
import app.adapter.OnPositionClickedListener;
import app.adapter.SettingsAdapter;
import app.callbacks.BackgroundTask;
import control.Cancellable;
import dialog.LoadingDialog;
import recycler.RecyclerUtil;
import tv.player.R;
import tv.player.activity.AboutUsActivity;
import tv.player.activity.NetworkSpeedActivity;
import tv.player.util.AppCompatActivity;
import tv.player.util.AppUtils;

/** Settings hub: a grid of tiles opening each settings screen, plus clearing the cache. */
public class SettingActivity extends AppCompatActivity implements OnPositionClickedListener {
    /**
     * Index of the clear-cache tile, the seventh add call in onCreate counting from 0. Inserting
     * or reordering tiles there means updating this value and the cases in onPositionClicked.
     */
    private static final int CLEAR_CACHE = 6;

    public LoadingDialog progressDialog;
    /**
     * Text shown until a size is measured; it keeps its previous value whenever the measured total
     * is 0.
     */
    public String cacheSize = "0 MB";
    public Cancellable pendingTask;
    public final ArrayList<SettingItem> items = new ArrayList<>();
    public SettingsAdapter adapter;

    @Override
    public final int setContentViewID() {
        return R.layout.activity_setting;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.applyTheme(this);
        AppUtils.applyLocale(this);
        AppUtils.hideSystemUi(this);
        findViewById(R.id.relative_content).setBackgroundResource(AppUtils.getBackgroundRes(this));
        findViewById(R.id.linearLayout_back).setOnClickListener(v -> finish());
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.linearLayout_back).setVisibility(View.GONE);
        }
        progressDialog = new LoadingDialog(this);
        // The order of these calls is the position order that CLEAR_CACHE and onPositionClicked
        // rely on.
        add(R.string.setting_general, R.drawable.ic_setting_general);
        add(R.string.setting_interface, R.drawable.ic_setting_interface);
        add(R.string.setting_stream_format, R.drawable.ic_setting_format);
        add(R.string.setting_time_format, R.drawable.ic_setting_time);
        add(R.string.setting_multi_screen, R.drawable.ic_setting_multi_screen);
        add(R.string.setting_automation, R.drawable.ic_setting_automation);
        add(R.string.setting_clear_cache, R.drawable.ic_setting_cache);
        add(R.string.setting_speed_test, R.drawable.ic_setting_speed);
        add(R.string.setting_about, R.drawable.ic_setting_about);
        RecyclerView list = findViewById(R.id.settings_list);
        // Nine tiles in four columns lay out as rows of 4, 4 and 1.
        list.setLayoutManager(new GridLayoutManager(this, 4));
        RecyclerUtil.setupRecyclerView(list);
        adapter = new SettingsAdapter(this, items, new ClickAction(0, this));
        list.setAdapter(adapter);
        // Must run after the adapter exists, because updateCacheSize notifies it.
        updateCacheSize();
        if (AppUtils.isTvDevice(this)) {
            list.requestFocus();
        }
    }

    private void add(int label, int icon) {
        SettingItem item = new SettingItem();
        item.label = getString(label);
        item.value = "";
        item.iconRes = icon;
        items.add(item);
    }

    /** Shows the size of the app's caches on the clear-cache tile. */
    public final void updateCacheSize() {
        // getExternalCacheDir can return null when shared storage is unavailable; size counts that
        // as 0 bytes.
        long bytes = size(getCacheDir()) + size(getExternalCacheDir());
        if (bytes > 0) {
            // Integer division truncates to whole mebibytes. For example, 5,767,168 bytes gives "5
            // MB", while anything under 1,048,576 bytes gives "0 MB".
            cacheSize = (bytes / (1024 * 1024)) + " MB";
        }
        items.get(CLEAR_CACHE).value = "(" + cacheSize + ")";
        adapter.notifyItemChanged(CLEAR_CACHE);
    }

    /**
     * Sums file lengths depth-first. A missing path counts as 0, and a directory whose listing
     * fails (listFiles returns null) adds nothing instead of aborting the total.
     */
    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }

    @Override
    public void onPositionClicked(int position) {
        Class<?> screen;
        switch (position) {
            case 0:
                screen = SettingGeneralActivity.class;
                break;
            case 1:
                screen = SettingUIActivity.class;
                break;
            case 2:
                screen = SettingFormatActivity.class;
                break;
            case 3:
                screen = SettingTimeFormatActivity.class;
                break;
            case 4:
                screen = SettingMultiScreenActivity.class;
                break;
            case 5:
                screen = SettingAutomationActivity.class;
                break;
            case CLEAR_CACHE:
                new BackgroundTask(7, this).execute();
                return;
            case 7:
                screen = NetworkSpeedActivity.class;
                break;
            // Position 8, the About tile, lands here, as would any position outside 0 to 7.
            default:
                screen = AboutUsActivity.class;
                break;
        }
        startActivity(new Intent(this, screen));
    }

    @Override
    public final void onDestroy() {
        // Cancelled before super.onDestroy so the dialog's window is not left attached to a
        // destroyed activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a press of the menu key is consumed; every other key falls through to the default
        // handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_MENU) {
            AppUtils.goHome(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
