/*
 * Saves the general settings form in two preference stores. The trimmed playlist URL and the
 * autoplay and search switches go to the app preference file. The categories-order switch goes to
 * the category preferences. The save label is then swapped for a progress indicator, and a
 * TaskDispatcher of kind 4 is posted half a second later with the activity.
 */
package listeners;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import app.dispatch.TaskDispatcher;
import tv.player.R;
import tv.player.activity.setting.SettingGeneralActivity;

/** Save button of the general settings: stores the playlist URL and the three switches, then shows "Save Data". */
public final class GeneralSaveClickListener implements View.OnClickListener {
    private final SettingGeneralActivity activity;
    private final EditText playlistUrl;
    private final CheckBox autoplay;
    private final CheckBox categoriesOrder;
    private final CheckBox search;

    public GeneralSaveClickListener(SettingGeneralActivity activity, EditText playlistUrl, CheckBox autoplay,
                                    CheckBox categoriesOrder, CheckBox search, int kind) {
        this.activity = activity;
        this.playlistUrl = playlistUrl;
        this.autoplay = autoplay;
        this.categoriesOrder = categoriesOrder;
        this.search = search;
    }

    @Override
    public void onClick(View view) {
        ((SharedPreferences) activity.preferences.prefs).edit()
                .putString("playlist_url", playlistUrl.getText().toString().trim())
                .putBoolean("is_autoplay_epg", autoplay.isChecked())
                .putBoolean("is_search_enabled", search.isChecked())
                .apply();
        // The categories-order flag lives in a different preferences object, so it needs its own
        // edit and apply; the first edit does not cover it.
        activity.categoryPreferences.preferences.edit()
                .putBoolean("is_categories_order", categoriesOrder.isChecked())
                .apply();
        // The label stays hidden and the spinner shows until the delayed dispatcher runs.
        activity.findViewById(R.id.textView_save).setVisibility(View.GONE);
        activity.findViewById(R.id.progress_save).setVisibility(View.VISIBLE);
        // A Handler built without a Looper uses the calling thread's; clicks arrive on the UI
        // thread, so the dispatcher runs there 500 ms later.
        new Handler().postDelayed(new TaskDispatcher(4, activity), 500);
    }
}
