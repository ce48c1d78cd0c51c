package app.adapter;

import android.view.View;

import app.model.SettingItem;

/** Click on one SettingsAdapter tile: tells the settings screen (the adapter's ClickAction target) which tile was picked. */
public final class SettingClickListener implements View.OnClickListener {
    public final SettingsAdapter adapter;
    public final SettingItem item;
    public final int position;

    public SettingClickListener(SettingsAdapter adapter, SettingItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ((OnPositionClickedListener) adapter.listener.target).onPositionClicked(position);
    }
}
