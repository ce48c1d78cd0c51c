/*
 * A multi-screen settings screen with one checkbox bound to the "is_screen" preference and an
 * image that shows the screen layout stored under "screen_data". onCreate wires the back row (code
 * 0) and the layout row (code 1) to MultiScreenClickListener, and passes the checkbox itself to an
 * ActionClickListener with action 3 for saving. updateScreenImage maps the stored layout number to
 * a drawable, and loadSettings just calls it again so the image can be refreshed after the layout
 * changes. Both need preferences and screenImage, which onCreate assigns before its own first
 * call.
 */
package tv.player.activity.setting;

import app.callbacks.ActionClickListener;

import listeners.MultiScreenClickListener;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import api.ApiClient;

import tv.player.R;
import tv.player.util.AppCompatActivity;
import tv.player.util.AppUtils;

public class SettingMultiScreenActivity extends AppCompatActivity {
    /**
     * The unset value.
     */
    public static final int UNSET_VALUE = 0;
    /**
     * The preferences.
     */
    public ApiClient preferences;
    /**
     * The screen image.
     */
    public ImageView screenImage;

    /**
     * Handle the setContentViewID event.
     *
     * @return the int
     */
    @Override
    public final int setContentViewID() {
        return R.layout.activity_setting_multi_screen;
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
        Boolean isTv = AppUtils.isTvDevice(this);
        findViewById(R.id.linearLayout_back).setOnClickListener(new MultiScreenClickListener(SettingMultiScreenActivity.this, 0));
        if (Boolean.TRUE.equals(isTv)) {
            findViewById(R.id.linearLayout_back).setVisibility(View.GONE);
        }
        // Both fields must be set before updateScreenImage at the end of onCreate, because it
        // reads preferences.prefs and writes to screenImage.
        preferences = new ApiClient(this);
        screenImage = findViewById(R.id.imageView_screen);
        CheckBox is_screen = findViewById(R.id.checkboxScreen);
        // Unlike most flags, a missing "is_screen" key leaves the box checked.
        is_screen.setChecked(((SharedPreferences) preferences.prefs).getBoolean("is_screen", true));
        findViewById(R.id.linearLayout_screen).setOnClickListener(new MultiScreenClickListener(SettingMultiScreenActivity.this, 1));
        findViewById(R.id.linearLayout_save).setOnClickListener(new ActionClickListener(SettingMultiScreenActivity.this, 3, is_screen));
        updateScreenImage();
        if (Boolean.TRUE.equals(isTv)) {
            findViewById(R.id.checkboxScreen).requestFocus();
        }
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
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Back goes through onBackPressed instead of calling finish directly, so any back
                // handling in the activity hierarchy runs.
                onBackPressed();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MENU) {
                AppUtils.goHome(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Update screen image.
     */
    /** Shows the chosen screen layout again (after the layout picker). */
    public final void loadSettings() {
        updateScreenImage();
    }

    /**
     * Maps the stored layout number to its preview drawable: 1 to the 1_1 image, 2 to 3_3, 3 to
     * 3_2, 4 to 2_2 and 5 to full screen. An unset key reads as 5 and shows the full-screen image.
     * A value outside 1 to 5 matches no branch and leaves the image as it was; for example, 3
     * shows screen_image_3_2, and 9 changes nothing.
     */
    public final void updateScreenImage() {
        int screen_data = ((SharedPreferences) preferences.prefs).getInt("screen_data", 5);
        if (screen_data == 1) {
            screenImage.setImageResource(R.drawable.screen_image_1_1);
        } else if (screen_data == 2) {
            screenImage.setImageResource(R.drawable.screen_image_3_3);
        } else if (screen_data == 3) {
            screenImage.setImageResource(R.drawable.screen_image_3_2);
        } else if (screen_data == 4) {
            screenImage.setImageResource(R.drawable.screen_image_2_2);
        } else if (screen_data == 5) {
            screenImage.setImageResource(R.drawable.screen_image_full_screen);
        }
    }
}
