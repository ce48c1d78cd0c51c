/*
 * A general settings screen that loads the autoplay EPG flag, the category order flag, the search
 * flag, the playlist URL and the movie and live limits into views. Two preference stores are used:
 * ApiClient's prefs and its helper methods for most values, and ContentStore's own preferences for
 * the category order. The checkboxes and the URL field are handed as view objects to
 * GeneralSaveClickListener. The limit rows go to GeneralBackClickListener with codes 1 and 2.
 * loadLimits rereads both limits into their labels and needs preferences, movieLimitText and
 * liveLimitText to be assigned first, which onCreate does before calling it. In playlist mode the
 * limit rows and the autoplay checkbox are hidden.
 */
package tv.player.activity.setting;

import listeners.GeneralBackClickListener;
import listeners.GeneralSaveClickListener;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import database.ContentStore;

import api.ApiClient;

import config.AppConfig;

import tv.player.R;
import tv.player.util.AppCompatActivity;
import tv.player.util.AppUtils;

public class SettingGeneralActivity extends AppCompatActivity {
    /**
     * The unset value.
     */
    public static final int UNSET_VALUE = 0;
    /**
     * The category preferences.
     */
    public ContentStore categoryPreferences;
    /**
     * The preferences.
     */
    public ApiClient preferences;
    /**
     * The movie limit text.
     */
    public TextView movieLimitText;
    /**
     * The live limit text.
     */
    public TextView liveLimitText;

    /**
     * Handle the setContentViewID event.
     *
     * @return the int
     */
    @Override
    public final int setContentViewID() {
        return R.layout.activity_setting_general;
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
        // The result is kept as a Boolean and tested with Boolean.TRUE.equals, so a null would
        // count as not a TV.
        Boolean isTv = AppUtils.isTvDevice(this);
        findViewById(R.id.linearLayout_back).setOnClickListener(new GeneralBackClickListener(SettingGeneralActivity.this, 0));
        if (Boolean.TRUE.equals(isTv)) {
            findViewById(R.id.linearLayout_back).setVisibility(View.GONE);
        }
        // Both stores and both limit labels must be assigned before loadLimits runs, because it
        // reads preferences.prefs and writes to movieLimitText and liveLimitText.
        preferences = new ApiClient(this);
        categoryPreferences = new ContentStore(this);
        movieLimitText = findViewById(R.id.textView_movieLimit);
        liveLimitText = findViewById(R.id.textView_liveLimit);
        CheckBox is_autoplay_epg = findViewById(R.id.checkboxAutoplay);
        // A missing "is_autoplay_epg" key leaves the box unchecked.
        is_autoplay_epg.setChecked(((SharedPreferences) preferences.prefs).getBoolean("is_autoplay_epg", false));
        CheckBox is_categories_order = findViewById(R.id.checkboxCategoriesOrder);
        // The category order flag is read from ContentStore's preferences, not from ApiClient's
        // prefs, so it is a separate store from the other flags.
        is_categories_order.setChecked(categoryPreferences.preferences.getBoolean("is_categories_order", false));
        CheckBox is_search_enabled = findViewById(R.id.checkboxSearch);
        is_search_enabled.setChecked(preferences.isSearchEnabled());
        EditText playlistUrl = findViewById(R.id.editText_m3u);
        playlistUrl.setText(preferences.getPlaylistUrl());
        findViewById(R.id.linearLayout_movieLimitDown).setOnClickListener(new GeneralBackClickListener(SettingGeneralActivity.this, 1));
        findViewById(R.id.linearLayout_liveLimitDown).setOnClickListener(new GeneralBackClickListener(SettingGeneralActivity.this, 2));
        // The listener gets the views themselves rather than their current values, plus the code
        // 0.
        findViewById(R.id.linearLayout_save).setOnClickListener(new GeneralSaveClickListener(
                SettingGeneralActivity.this, playlistUrl, is_autoplay_epg, is_categories_order, is_search_enabled, 0));
        // This runs after the label fields are assigned and before the playlist check, so the
        // limit values are shown even when their rows end up hidden.
        loadLimits();
        String apiType = preferences.getAppType();
        int configMode = AppConfig.mode;
        // getAppType must not return null here. In playlist mode the limit rows and the autoplay
        // checkbox are hidden, though their values are still loaded.
        if (apiType.equals("playlist")) {
            findViewById(R.id.linearLayout_movieLimitDown).setVisibility(View.GONE);
            findViewById(R.id.linearLayout_liveLimitDown).setVisibility(View.GONE);
            is_autoplay_epg.setVisibility(View.GONE);
        }
        if (Boolean.TRUE.equals(isTv)) {
            // On TV the back row is gone, so focus starts on the autoplay checkbox.
            findViewById(R.id.checkboxAutoplay).requestFocus();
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
        // Key handling acts only on ACTION_DOWN: Back finishes this screen, Menu calls
        // AppUtils.goHome, both return true, and every other key goes to the superclass.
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

    /**
     * Handle the loadLimits event.
     */
    public final void loadLimits() {
        // Both limits default to 20 when unset. For example, a stored movie_limit of 50 shows
        // "50", and an empty store shows "20" in both labels.
        movieLimitText.setText(String.valueOf(((SharedPreferences) preferences.prefs).getInt("movie_limit", 20)));
        liveLimitText.setText(String.valueOf(((SharedPreferences) preferences.prefs).getInt("live_limit", 20)));
    }
}
