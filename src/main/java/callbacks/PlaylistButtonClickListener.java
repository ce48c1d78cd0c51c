/*
 * Picks the action from the kind fixed at construction: kind 0 closes the playlist filter screen,
 * and every other kind opens the settings screen on top of it.
 */
package callbacks;

import android.content.Intent;
import android.view.View;

import tv.player.activity.FilterPlaylistActivity;
import tv.player.activity.setting.SettingActivity;

/** Top buttons of the playlist filter screen: 0 back, 1 settings. */
public final class PlaylistButtonClickListener implements View.OnClickListener {
    private final FilterPlaylistActivity activity;
    private final int kind;

    public PlaylistButtonClickListener(FilterPlaylistActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.finish();
        } else {
            activity.startActivity(new Intent(activity, SettingActivity.class));
        }
    }
}
