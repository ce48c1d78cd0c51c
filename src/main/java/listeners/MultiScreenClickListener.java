/*
 * Kind 0 goes through the activity's back handling. Other kinds open a single-choice dialog of
 * layouts from a string array resource. Picking one stores it, refreshes the activity's preview
 * image and dismisses the dialog.
 */
package listeners;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;

import tv.player.R;
import tv.player.activity.setting.SettingMultiScreenActivity;

/** Clicks of the multi-screen screen: 0 leaves it, 1 lets the user pick the screen layout (pref screen_data 1-5). */
public final class MultiScreenClickListener implements View.OnClickListener {
    private final SettingMultiScreenActivity activity;
    private final int kind;

    public MultiScreenClickListener(SettingMultiScreenActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.onBackPressed();
            return;
        }
        SharedPreferences prefs = (SharedPreferences) activity.preferences.prefs;
        // screen_data is 1-based while dialog rows are 0-based. The default 5 pre-checks row 4,
        // and the selection offsets shift by one both ways.
        int current = prefs.getInt("screen_data", 5);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.multi_screen_layout)
                .setSingleChoiceItems(R.array.multi_screen_layouts, current - 1, (dialog, which) -> {
                    // Row 0 stores 1, row 4 stores 5, matching the current - 1 used when opening.
                    prefs.edit().putInt("screen_data", which + 1).apply();
                    activity.updateScreenImage();
                    dialog.dismiss();
                })
                .show();
    }
}
