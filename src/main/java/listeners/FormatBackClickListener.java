package listeners;

import android.view.View;

import tv.player.activity.setting.SettingFormatActivity;

/** Clicks of the live-format screen: 0 leaves it, 1-3 pick live format 0-2 (saved with the save button). */
public final class FormatBackClickListener implements View.OnClickListener {
    private final SettingFormatActivity activity;
    private final int kind;

    public FormatBackClickListener(SettingFormatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.finish();
        } else {
            activity.liveFormat = kind - 1;
        }
    }
}
