/*
 * A settings screen where the user picks one of three live formats, stored as the "live_format"
 * int preference. onCreate applies the theme, locale and hidden system UI, then reads the stored
 * value through ApiClient's prefs and checks the matching radio button. It then wires the back row
 * and each radio to a FormatBackClickListener with its own code, and the save row to an
 * ActionClickListener that is given the same ApiClient. liveFormat is public and holds the loaded
 * value from the end of onCreate onward.
 */
package tv.player.activity.setting;

import app.callbacks.ActionClickListener;

import listeners.FormatBackClickListener;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import api.ApiClient;

import tv.player.R;
import tv.player.util.AppCompatActivity;
import tv.player.util.AppUtils;

public class SettingFormatActivity extends AppCompatActivity {
    /**
     * The unset value.
     */
    public static final int UNSET_VALUE = 0;
    /**
     * The live format.
     */
    public int liveFormat = UNSET_VALUE;

    /**
     * Handle the setContentViewID event.
     *
     * @return the int
     */
    @Override
    public final int setContentViewID() {
        return R.layout.activity_setting_format;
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
        // Landscape is forced, and the SuppressLint on the method silences the lint warning about
        // a locked orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.applyTheme(this);
        AppUtils.applyLocale(this);
        AppUtils.hideSystemUi(this);
        findViewById(R.id.relative_content).setBackgroundResource(AppUtils.getBackgroundRes(this));
        // The listener is attached before the row is hidden, so on TV devices it stays registered
        // on a view that is GONE.
        findViewById(R.id.linearLayout_back).setOnClickListener(new FormatBackClickListener(SettingFormatActivity.this, 0));
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.linearLayout_back).setVisibility(View.GONE);
        }
        ApiClient apiClient = new ApiClient(this);
        RadioGroup radioGroup = findViewById(R.id.radioGroup);
        // prefs has to be cast to SharedPreferences to read it, and a missing key yields 0.
        liveFormat = ((SharedPreferences) apiClient.prefs).getInt("live_format", 0);
        // Only 1 and 2 select their own buttons, and 0 or any other stored value falls back to
        // radioFormat0. For example, a stored 2 checks radioFormat2, and a stored 7 checks
        // radioFormat0.
        if (liveFormat == 1) {
            radioGroup.check(R.id.radioFormat1);
        } else if (liveFormat == 2) {
            radioGroup.check(R.id.radioFormat2);
        } else {
            radioGroup.check(R.id.radioFormat0);
        }
        // The listener codes are one higher than the radio suffixes: radioFormat0 gets 1,
        // radioFormat1 gets 2 and radioFormat2 gets 3, while code 0 is the back row.
        findViewById(R.id.radioFormat0).setOnClickListener(new FormatBackClickListener(SettingFormatActivity.this, 1));
        findViewById(R.id.radioFormat1).setOnClickListener(new FormatBackClickListener(SettingFormatActivity.this, 2));
        findViewById(R.id.radioFormat2).setOnClickListener(new FormatBackClickListener(SettingFormatActivity.this, 3));
        findViewById(R.id.linearLayout_save).setOnClickListener(new ActionClickListener(SettingFormatActivity.this, 2, apiClient));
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
        // Only ACTION_DOWN is handled. Back and Menu consume the event, and every other key goes
        // to the superclass.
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
