/*
 * Holds the layout, label and icon views of one setting tile. The fields stay null until
 * SettingsAdapter.onCreateViewHolder assigns them after construction.
 */
package app.adapter;

import recycler.ItemHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class SettingItemHolder extends ItemHolder {

    public RelativeLayout itemLayout;
    public TextView labelText;
    public ImageView iconView;

    public SettingItemHolder(View view) {
        super(view);
    }
}
