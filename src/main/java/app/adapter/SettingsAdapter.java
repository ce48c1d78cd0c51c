/*
 * Shows setting items as tiles. Each tile is sized from a four-column width computed once in the
 * constructor, labelled with the item's label and value, and given a SettingClickListener built
 * with the adapter, the item and its position.
 */
package app.adapter;

import recycler.RowAdapter;
import recycler.ItemHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import actions.ClickAction;
import app.model.SettingItem;
import tv.player.R;
import tv.player.activity.setting.SettingActivity;
import tv.player.util.AppUtils;

public final class SettingsAdapter extends RowAdapter {
    public final ArrayList items;
    public final ClickAction listener;
    public final int itemWidth;
    public final int itemHeight;


    public SettingsAdapter(SettingActivity activity, ArrayList items, ClickAction listener) {
        this.items = items;
        this.listener = listener;

        // The size is fixed when the adapter is built. Height is 60 percent of width, truncated: a
        // width of 301 gives a height of 180.
        itemWidth = AppUtils.getColumnWidth(activity, 4);
        itemHeight = (int) (itemWidth * 0.6);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(ItemHolder holder, int position) {
        SettingItemHolder itemHolder = (SettingItemHolder) holder;
        SettingItem item = (SettingItem) items.get(position);

        // Label and value are joined by a single space; a null value prints as the text "null".
        itemHolder.labelText.setText(item.label + " " + item.value);

        // New LayoutParams on every bind carry only width and height, replacing any margins or
        // rules the layout file set on the tile.
        RelativeLayout.LayoutParams itemLayoutParam = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
        RelativeLayout itemLayout = itemHolder.itemLayout;

        itemLayout.setLayoutParams(itemLayoutParam);

        // An invalid icon resource is logged, and the tile keeps its previous image.
        try {
            itemHolder.iconView.setImageResource(item.iconRes);
        } catch (Exception e) {
            e.printStackTrace();
        }

        itemLayout.setOnClickListener(new SettingClickListener(this, item, position));
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_tile, parent, false);
        SettingItemHolder settingItemHolder = new SettingItemHolder(view);
        settingItemHolder.itemLayout = view.findViewById(R.id.setting_tile_layout);
        settingItemHolder.labelText = view.findViewById(R.id.setting_tile_label);
        settingItemHolder.iconView = view.findViewById(R.id.setting_tile_icon);
        return settingItemHolder;
    }
}
