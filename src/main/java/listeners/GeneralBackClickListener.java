/*
 * Kind 0 finishes the activity. Any other kind opens a single-choice dialog over LIMITS, bound to
 * one of two int preferences. Choosing a row writes that preference, has the activity reload its
 * limits, and closes the dialog, so the screen reflects the new value at once.
 */
package listeners;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;

import tv.player.R;
import tv.player.activity.setting.SettingGeneralActivity;

/** Clicks of the general settings screen: 0 leaves it, 1 picks the movie list limit, 2 the live list limit. */
public final class GeneralBackClickListener implements View.OnClickListener {
    /**
     * The only selectable limits; a dialog row index maps straight to this array, so rows and
     * stored values stay in step.
     */
    private static final int[] LIMITS = {10, 20, 30, 50, 100};

    private final SettingGeneralActivity activity;
    private final int kind;

    public GeneralBackClickListener(SettingGeneralActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.finish();
            return;
        }
        // Every kind other than 1 edits live_limit, not only kind 2.
        final String key = kind == 1 ? "movie_limit" : "live_limit";
        final SharedPreferences prefs = (SharedPreferences) activity.preferences.prefs;
        String[] labels = new String[LIMITS.length];
        int checked = -1;
        for (int i = 0; i < LIMITS.length; i++) {
            labels[i] = String.valueOf(LIMITS[i]);
            // An absent key reads as 20, checking row 1; a stored value not in LIMITS, e.g. 25,
            // leaves checked at -1 so no row is pre-selected.
            if (LIMITS[i] == prefs.getInt(key, 20)) {
                checked = i;
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle(kind == 1 ? R.string.movie_limit : R.string.live_limit)
                .setSingleChoiceItems(labels, checked, (dialog, which) -> {
                    // apply() writes to disk later but updates the in-memory preferences at once,
                    // so loadLimits right after already sees the new value.
                    prefs.edit().putInt(key, LIMITS[which]).apply();
                    activity.loadLimits();
                    dialog.dismiss();
                })
                .show();
    }
}
