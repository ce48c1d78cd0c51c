/*
 * Edits the automatic refresh settings: three checkboxes plus an interval chosen from a fixed list
 * of hour values, all read from and written back to the SharedPreferences exposed by ApiClient.
 * Choices stay only in the views and the interval field until the save button writes all four keys
 * at once, so leaving without saving discards them. After saving, the save label is swapped for a
 * spinner and a dispatcher task is posted half a second later.
 */
package tv.player.activity.setting;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import api.ApiClient;
import app.dispatch.TaskDispatcher;
import tv.player.R;
import tv.player.util.AppCompatActivity;
import tv.player.util.AppUtils;

/** Automatic refresh settings: which lists refresh at start (auto_update_*) and how often, in hours (add_data). */
public class SettingAutomationActivity extends AppCompatActivity {
    /**
     * The only intervals the picker offers, in hours. A stored value outside this list still shows
     * as text but leaves no choice preselected.
     */
    private static final int[] HOURS = {1, 3, 5, 12, 24, 48};

    public ApiClient preferences;
    public int interval;

    @Override
    public final int setContentViewID() {
        return R.layout.activity_setting_automation;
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
        preferences = new ApiClient(this);
        final SharedPreferences prefs = preferences.prefs;
        final CheckBox live = findViewById(R.id.checkboxAutoLive);
        final CheckBox movies = findViewById(R.id.checkboxAutoMovies);
        final CheckBox series = findViewById(R.id.checkboxAutoSeries);
        // Each section defaults to refreshing when its key has never been saved.
        live.setChecked(prefs.getBoolean("auto_update_live", true));
        movies.setChecked(prefs.getBoolean("auto_update_movies", true));
        series.setChecked(prefs.getBoolean("auto_update_series", true));
        // Defaults to 5 hours, which is one of the HOURS entries.
        interval = prefs.getInt("add_data", 5);
        final TextView intervalText = findViewById(R.id.textView_interval);
        intervalText.setText(String.valueOf(interval));
        findViewById(R.id.linearLayout_interval).setOnClickListener(v -> {
            String[] labels = new String[HOURS.length];
            // Stays -1 when the current interval is not in HOURS (for example, a stored 2), so the
            // dialog opens with nothing checked.
            int checked = -1;
            for (int i = 0; i < HOURS.length; i++) {
                labels[i] = String.valueOf(HOURS[i]);
                if (HOURS[i] == interval) {
                    checked = i;
                }
            }
            new AlertDialog.Builder(this)
                    .setTitle(R.string.auto_update_interval)
                    .setSingleChoiceItems(labels, checked, (dialog, which) -> {
                        // Only the field and its label change here; the preference itself is
                        // written on save.
                        interval = HOURS[which];
                        intervalText.setText(String.valueOf(interval));
                        dialog.dismiss();
                    })
                    .show();
        });
        findViewById(R.id.linearLayout_save).setOnClickListener(v -> {
            // apply updates the in-memory preferences at once and writes to disk in the
            // background. The new values are therefore readable by the time the delayed task runs.
            prefs.edit()
                    .putBoolean("auto_update_live", live.isChecked())
                    .putBoolean("auto_update_movies", movies.isChecked())
                    .putBoolean("auto_update_series", series.isChecked())
                    .putInt("add_data", interval)
                    .apply();
            findViewById(R.id.textView_save).setVisibility(View.GONE);
            findViewById(R.id.progress_save).setVisibility(View.VISIBLE);
            // A Handler built without a Looper binds to the current thread's looper, here the main
            // thread, so the task runs on the UI thread 500 ms later.
            new Handler().postDelayed(new TaskDispatcher(2, this), 500);
        });
        if (AppUtils.isTvDevice(this)) {
            live.requestFocus();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // As in the settings hub, the menu key is consumed and handed to AppUtils.goHome.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_MENU) {
            AppUtils.goHome(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
