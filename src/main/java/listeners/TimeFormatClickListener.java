package listeners;

import android.view.View;

import tv.player.activity.setting.SettingTimeFormatActivity;

/** Clicks of the clock-format screen: 0 leaves it, 1 picks 12-hour, 2 picks 24-hour (saved with the save button). */
public final class TimeFormatClickListener implements View.OnClickListener {
    private final SettingTimeFormatActivity activity;
    private final int kind;

    public TimeFormatClickListener(SettingTimeFormatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.finish();
        } else {
            activity.is24Hours = kind == 2;
        }
    }
}
