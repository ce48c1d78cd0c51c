/*
 * Holds the layout, logo, title and subtitle views of one channel row. It looks them up once,
 * using the same four storage_* ids that StorageHolder reads.
 */
package app.adapter;

import recycler.ItemHolder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.player.R;
import tv.player.util.ImageHelperView;

public final class ChannelHolder extends ItemHolder {
    public final LinearLayout channelLayout;
    public final ImageHelperView logoImage;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * The logo field must be an ImageHelperView in the layout, or the assignment fails with a cast
     * error.
     */
    public ChannelHolder(View v) {
        super(v);
        this.channelLayout = v.findViewById(R.id.storage_layout);
        this.titleText = v.findViewById(R.id.storage_title);
        this.subtitleText = v.findViewById(R.id.storage_subtitle);
        this.logoImage = v.findViewById(R.id.storage_icon);
    }
}
