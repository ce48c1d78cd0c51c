/*
 * A UI settings screen that loads a set of display toggles from ApiClient and its prefs, hides
 * some of them by condition, and hands all eight checkboxes to UiSaveClickListener for saving. It
 * also shows four theme tabs, each wired to UiClickListener with its own code, and highlights the
 * tab for ThemeEngine's current page. The theme row only appears for certain stored themes, and
 * initial focus follows from that. applyTheme stores a new mode and page in the same ThemeEngine,
 * sets AppConfig.recreateDashboard and recreates the activity, so onCreate runs again and restyles
 * the tabs from the stored page. themeEngine must be created in onCreate before the tabs are
 * styled or applyTheme is called.
 */
package tv.player.activity.setting;

import listeners.UiClickListener;
import listeners.UiSaveClickListener;

import config.AppConfig;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import api.ApiClient;

import tv.player.R;
import tv.player.util.AppCompatActivity;
import tv.player.util.AppUtils;
import tv.player.util.ColorUtils;
import tv.player.util.ThemeEngine;

public class SettingUIActivity extends AppCompatActivity {
    /**
     * The unset value.
     */
    public static final int UNSET_VALUE = 0;
    /**
     * The theme engine.
     */
    public ThemeEngine themeEngine;
    /**
     * The preferences.
     */
    public ApiClient preferences;
    /**
     * The theme tab one.
     */
    public TextView themeTabOne;
    /**
     * The theme tab two.
     */
    public TextView themeTabTwo;
    /**
     * The theme tab three.
     */
    public TextView themeTabThree;
    /**
     * The theme tab four.
     */
    public TextView themeTabFour;

    /**
     * Handle the setContentViewID event.
     *
     * @return the int
     */
    @Override
    public final int setContentViewID() {
        return R.layout.activity_setting_ui;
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
        // Created before the tab styling at the end of onCreate, which reads getThemePage from it,
        // and before applyTheme can use it.
        themeEngine = new ThemeEngine(this);
        findViewById(R.id.linearLayout_back).setOnClickListener(new UiClickListener(SettingUIActivity.this, 0));
        if (Boolean.TRUE.equals(isTv)) {
            findViewById(R.id.linearLayout_back).setVisibility(View.GONE);
        }
        preferences = new ApiClient(this);
        CheckBox is_categories = findViewById(R.id.checkboxCategories);
        CheckBox is_groups = findViewById(R.id.checkboxGroups);
        is_categories.setChecked(preferences.isShowCategories());
        is_groups.setChecked(preferences.isShowGroups());
        CheckBox ui_card_title = findViewById(R.id.checkboxCardTitle);
        // Card title, cast, download, both player options and snow fall all default to checked
        // when their keys are missing.
        ui_card_title.setChecked(((SharedPreferences) preferences.prefs).getBoolean("ui_card_title", true));
        CheckBox ui_cast = findViewById(R.id.checkboxCast);
        ui_cast.setChecked(((SharedPreferences) preferences.prefs).getBoolean("ui_cast", true));
        CheckBox ui_download = findViewById(R.id.checkboxDownload);
        ui_download.setChecked(((SharedPreferences) preferences.prefs).getBoolean("ui_download", true));
        // When downloads are unsupported, the checkbox is only hidden; it is still loaded and
        // still passed to the save listener.
        if (!preferences.isDownloadSupported()) {
            ui_download.setVisibility(View.GONE);
        }
        // This theme number, 0 when unset, controls both the snow-fall checkbox and the theme row
        // further down.
        int is_theme = ((SharedPreferences) preferences.prefs).getInt("is_theme", 0);
        CheckBox switch_snow_fall = findViewById(R.id.checkboxSwitchSnowFall);
        switch_snow_fall.setChecked(((SharedPreferences) preferences.prefs).getBoolean("switch_snow_fall", true));
        // Snow fall is offered only for theme 6. For example, a stored 4 shows the theme row but
        // hides this checkbox.
        if (is_theme == 6) {
            switch_snow_fall.setVisibility(View.VISIBLE);
        } else {
            switch_snow_fall.setVisibility(View.GONE);
        }
        CheckBox ui_player_subtitle = findViewById(R.id.checkboxPlayerSubtitle);
        CheckBox ui_player_vr = findViewById(R.id.checkboxPlayerVR);
        ui_player_subtitle.setChecked(((SharedPreferences) preferences.prefs).getBoolean("ui_player_subtitle", true));
        ui_player_vr.setChecked(((SharedPreferences) preferences.prefs).getBoolean("ui_player_vr", true));
        // The argument order is card title, download, cast, categories, groups, subtitle, VR and
        // snow fall, which differs from the order the boxes were loaded in. It must match the
        // listener's constructor.
        findViewById(R.id.linearLayout_save).setOnClickListener(new UiSaveClickListener(
                SettingUIActivity.this, ui_card_title, ui_download, ui_cast, is_categories, is_groups,
                ui_player_subtitle, ui_player_vr, switch_snow_fall));
        String apiType = preferences.getAppType();
        int configMode = AppConfig.mode;
        // getAppType is assumed non-null here. In playlist mode only the groups checkbox is
        // hidden, and its loaded state still goes to the save listener.
        if (apiType.equals("playlist")) {
            is_groups.setVisibility(View.GONE);
        }
        // Themes 1, 4, 5, 6 and 7 show the theme row and give it focus, and any other value hides
        // it and focuses the card title checkbox. For example, an unset theme reads as 0 and takes
        // the else branch.
        if (is_theme == 1 || is_theme == 4 || is_theme == 5 || is_theme == 6 || is_theme == 7) {
            findViewById(R.id.linearLayout_themes).setVisibility(View.VISIBLE);
            findViewById(R.id.linearLayout_themes).requestFocus();
        } else {
            findViewById(R.id.linearLayout_themes).setVisibility(View.GONE);
            findViewById(R.id.checkboxCardTitle).requestFocus();
        }
        themeTabOne = findViewById(R.id.tab_one);
        themeTabTwo = findViewById(R.id.tab_two);
        themeTabThree = findViewById(R.id.tab_three);
        themeTabFour = findViewById(R.id.tab_four);
        // The codes follow the order one, two, four, three: tabOne gets 1, tabTwo gets 2, tabFour
        // gets 3 and tabThree gets 4.
        themeTabOne.setOnClickListener(new UiClickListener(SettingUIActivity.this, 1));
        themeTabTwo.setOnClickListener(new UiClickListener(SettingUIActivity.this, 2));
        themeTabFour.setOnClickListener(new UiClickListener(SettingUIActivity.this, 3));
        themeTabThree.setOnClickListener(new UiClickListener(SettingUIActivity.this, 4));
        // The page picks which tab is highlighted with the yellow background and white text, while
        // the other three get the title background and title color: page 0 highlights tabOne, 1
        // highlights tabThree, 2 highlights tabTwo and 3 highlights tabFour. Any other page value
        // matches no branch and leaves the tabs as the layout defines them.
        int themePage = themeEngine.getThemePage();
        if (themePage == 0) {
            themeTabOne.setBackgroundResource(R.drawable.theme_bg_yellow);
            themeTabTwo.setBackgroundResource(R.drawable.theme_bg_title);
            themeTabFour.setBackgroundResource(R.drawable.theme_bg_title);
            themeTabThree.setBackgroundResource(R.drawable.theme_bg_title);
            themeTabOne.setTextColor(ColorUtils.colorWhite(this));
            themeTabTwo.setTextColor(ColorUtils.colorTitle(this));
            themeTabFour.setTextColor(ColorUtils.colorTitle(this));
            themeTabThree.setTextColor(ColorUtils.colorTitle(this));
        } else if (themePage == 1) {
            themeTabOne.setBackgroundResource(R.drawable.theme_bg_title);
            themeTabTwo.setBackgroundResource(R.drawable.theme_bg_title);
            themeTabFour.setBackgroundResource(R.drawable.theme_bg_title);
            themeTabThree.setBackgroundResource(R.drawable.theme_bg_yellow);
            themeTabOne.setTextColor(ColorUtils.colorTitle(this));
            themeTabTwo.setTextColor(ColorUtils.colorTitle(this));
            themeTabFour.setTextColor(ColorUtils.colorTitle(this));
            themeTabThree.setTextColor(ColorUtils.colorWhite(this));
        } else if (themePage == 2) {
            themeTabOne.setBackgroundResource(R.drawable.theme_bg_title);
            themeTabTwo.setBackgroundResource(R.drawable.theme_bg_yellow);
            themeTabFour.setBackgroundResource(R.drawable.theme_bg_title);
            themeTabThree.setBackgroundResource(R.drawable.theme_bg_title);
            themeTabOne.setTextColor(ColorUtils.colorTitle(this));
            themeTabTwo.setTextColor(ColorUtils.colorWhite(this));
            themeTabFour.setTextColor(ColorUtils.colorTitle(this));
            themeTabThree.setTextColor(ColorUtils.colorTitle(this));
        } else if (themePage == 3) {
            themeTabOne.setBackgroundResource(R.drawable.theme_bg_title);
            themeTabTwo.setBackgroundResource(R.drawable.theme_bg_title);
            themeTabFour.setBackgroundResource(R.drawable.theme_bg_yellow);
            themeTabThree.setBackgroundResource(R.drawable.theme_bg_title);
            themeTabOne.setTextColor(ColorUtils.colorTitle(this));
            themeTabTwo.setTextColor(ColorUtils.colorTitle(this));
            themeTabFour.setTextColor(ColorUtils.colorWhite(this));
            themeTabThree.setTextColor(ColorUtils.colorTitle(this));
        }
    }

    /**
     * Handle the applyTheme event.
     *
     * @param themeMode the theme mode
     * @param themePage the theme page
     */
    public final void applyTheme(Boolean themeMode, int themePage) {
        // Both values are stored before recreate(), because the new instance reads them in
        // onCreate. recreateDashboard is set so the dashboard can see that the theme changed.
        themeEngine.setThemeMode(themeMode);
        themeEngine.setThemePage(themePage);
        AppConfig.recreateDashboard = true;
        recreate();
    }
}
