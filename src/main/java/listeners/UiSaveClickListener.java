/*
 * Saves the interface settings in one preference edit, reading each checkbox at click time, so the
 * stored values are exactly the states on screen when save is pressed. Afterwards the save label
 * gives way to a progress indicator, and a TaskDispatcher of kind 8 is posted half a second later
 * with the activity.
 */
package listeners;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;

import app.dispatch.TaskDispatcher;
import tv.player.R;
import tv.player.activity.setting.SettingUIActivity;

/** Save button of the interface settings: stores the eight switches, then shows "Save Data". */
public final class UiSaveClickListener implements View.OnClickListener {
    private final SettingUIActivity activity;
    /**
     * Each box maps to one key: cardTitle, download and cast to ui_card_title, ui_download and
     * ui_cast; categories and groups to is_categories and is_groups; subtitle and vr to
     * ui_player_subtitle and ui_player_vr; snowFall to switch_snow_fall.
     */
    private final CheckBox cardTitle, download, cast, categories, groups, subtitle, vr, snowFall;

    public UiSaveClickListener(SettingUIActivity activity, CheckBox cardTitle, CheckBox download, CheckBox cast,
                               CheckBox categories, CheckBox groups, CheckBox subtitle, CheckBox vr, CheckBox snowFall) {
        this.activity = activity;
        this.cardTitle = cardTitle;
        this.download = download;
        this.cast = cast;
        this.categories = categories;
        this.groups = groups;
        this.subtitle = subtitle;
        this.vr = vr;
        this.snowFall = snowFall;
    }

    @Override
    public void onClick(View view) {
        ((SharedPreferences) activity.preferences.prefs).edit()
                .putBoolean("ui_card_title", cardTitle.isChecked())
                .putBoolean("ui_download", download.isChecked())
                .putBoolean("ui_cast", cast.isChecked())
                .putBoolean("is_categories", categories.isChecked())
                .putBoolean("is_groups", groups.isChecked())
                .putBoolean("ui_player_subtitle", subtitle.isChecked())
                .putBoolean("ui_player_vr", vr.isChecked())
                .putBoolean("switch_snow_fall", snowFall.isChecked())
                .apply();
        // The hidden label and visible spinner remain until the dispatcher of kind 8 runs.
        activity.findViewById(R.id.textView_save).setVisibility(View.GONE);
        activity.findViewById(R.id.progress_save).setVisibility(View.VISIBLE);
        // Handler() binds to the calling thread's looper; clicks arrive on the UI thread, so the
        // dispatcher runs there after 500 ms.
        new Handler().postDelayed(new TaskDispatcher(8, activity), 500);
    }
}
