package settings;

import tv.player.activity.setting.SettingMultiScreenActivity;

/** Follow-up target of the multi-screen settings screen after saving. */
public final class SettingsCallback {
    public final SettingMultiScreenActivity activity;

    public SettingsCallback(SettingMultiScreenActivity activity) {
        this.activity = activity;
    }
}
