package app.adapter;

import L1.RecyclerHolder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.player.util.ImageHelperView;

public final class StorageHolder extends RecyclerHolder {
    public final ImageHelperView iconImage;
    public final LinearLayout storageLayout;
    public final TextView pathText;
    public final TextView nameText;

    public StorageHolder(View v) {
        super(v);
        this.storageLayout = (LinearLayout) v.findViewById(2131362321);
        this.pathText = (TextView) v.findViewById(2131362706);
        this.nameText = (TextView) v.findViewById(2131362805);
        this.iconImage = (ImageHelperView) v.findViewById(2131362190);
    }

    /** Adapter position of this row. */
    public final int b() {
        return getAdapterPosition();
    }
}
