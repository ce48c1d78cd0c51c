/*
 * A screen for choosing between a 12-hour and a 24-hour clock. onCreate reads the stored choice
 * through ApiClient.is24HourFormat into is24Hours, checks radioFormat1 for 24-hour and
 * radioFormat0 for 12-hour, and wires both radios to TimeFormatClickListener. The save row gets an
 * ActionClickListener with action 4 and the same ApiClient instance. is24Hours starts as true but
 * is always overwritten in onCreate.
 */
package tv.player.activity.setting;

import app.callbacks.ActionClickListener;

import listeners.TimeFormatClickListener;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import api.ApiClient;

import tv.player.R;
import tv.player.util.AppCompatActivity;
import tv.player.util.AppUtils;

public class SettingTimeFormatActivity extends AppCompatActivity {
    /**
     * The unset value.
     */
    public static final int UNSET_VALUE = 0;
    /**
     * The is 24 hours.
     */
    public boolean is24Hours = true;

    /**
     * Handle the setContentViewID event.
     *
     * @return the int
     */
    @Override
    public final int setContentViewID() {
        return R.layout.activity_setting_time_format;
    }

    /**
     * Handle the onCreate event.
     *
     * @param savedInstanceState the saved instance state
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.applyTheme(this);
        AppUtils.applyLocale(this);
        AppUtils.hideSystemUi(this);
        findViewById(R.id.relative_content).setBackgroundResource(AppUtils.getBackgroundRes(this));
        findViewById(R.id.linearLayout_back).setOnClickListener(new TimeFormatClickListener(SettingTimeFormatActivity.this, 0));
        // On TV devices the back row is hidden, but it keeps the code 0 listener attached just
        // above.
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.linearLayout_back).setVisibility(View.GONE);
        }
        // This ApiClient stays a local variable, and the save listener below receives the same
        // instance.
        ApiClient preferences = new ApiClient(this);
        RadioGroup radioGroup = findViewById(R.id.radioGroup);
        is24Hours = preferences.is24HourFormat();
        // The radio suffix is the reverse of a natural reading of the flag: true checks
        // radioFormat1 (24-hour) and false checks radioFormat0 (12-hour).
        if (is24Hours) {
            radioGroup.check(R.id.radioFormat1);
        } else {
            radioGroup.check(R.id.radioFormat0);
        }
        // radioFormat0 gets code 1 and radioFormat1 gets code 2, and code 0 is already used by the
        // back row.
        findViewById(R.id.radioFormat0).setOnClickListener(new TimeFormatClickListener(SettingTimeFormatActivity.this, 1));
        findViewById(R.id.radioFormat1).setOnClickListener(new TimeFormatClickListener(SettingTimeFormatActivity.this, 2));
        findViewById(R.id.linearLayout_save).setOnClickListener(new ActionClickListener(SettingTimeFormatActivity.this, 4, preferences));
    }

    /**
     * Handle the onKeyDown event.
     *
     * @param keyCode the key code
     * @param event   the event
     * @return the boolean
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is handled. Back finishes, Menu goes through AppUtils.goHome, and both
        // consume the event.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MENU) {
                AppUtils.goHome(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
