package listeners;

import android.view.View;

import tv.player.activity.setting.SettingUIActivity;

/** Clicks of the interface settings: 0 leaves it; 1-4 are the theme tabs one, two, four, three, which show theme pages 0, 2, 3, 1. */
public final class UiClickListener implements View.OnClickListener {
    private static final int[] PAGES = {0, 2, 3, 1};

    private final SettingUIActivity activity;
    private final int kind;

    public UiClickListener(SettingUIActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.finish();
        } else {
            activity.applyTheme(Boolean.TRUE, PAGES[kind - 1]);
        }
    }
}
