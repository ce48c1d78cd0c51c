/*
 * Holds the layout, icon, path and name views of one stored-video row, using the same storage_*
 * ids as ChannelHolder.
 */
package app.adapter;

import recycler.ItemHolder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.player.R;
import tv.player.util.ImageHelperView;

public final class StorageHolder extends ItemHolder {
    public final ImageHelperView iconImage;
    public final LinearLayout storageLayout;
    public final TextView pathText;
    public final TextView nameText;

    /**
     * pathText is bound to storage_title and nameText to storage_subtitle; MultiTypeAdapter fills
     * them with the video title and the trimmed path.
     */
    public StorageHolder(View v) {
        super(v);
        this.storageLayout = v.findViewById(R.id.storage_layout);
        this.pathText = v.findViewById(R.id.storage_title);
        this.nameText = v.findViewById(R.id.storage_subtitle);
        this.iconImage = v.findViewById(R.id.storage_icon);
    }
}
