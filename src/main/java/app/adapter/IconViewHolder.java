/*
 * Looks up the done icon, title text and clickable container of an item_icon_left row once, so
 * MixedAdapter's mode 0 bind reuses them.
 */
package app.adapter;

import recycler.ItemHolder;

import android.view.View;
import tv.player.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class IconViewHolder extends ItemHolder {
    public final ImageView icon;
    public final TextView title;
    public final LinearLayout container;

    public IconViewHolder(View view) {
        super(view);
        icon = view.findViewById(R.id.icon_done);
        title = view.findViewById(R.id.title_text);
        container = view.findViewById(R.id.title_container);
    }
}
