package app.adapter;

import L1.RecyclerHolder;

import android.view.View;

import tv.player.util.ImageHelperView;

/**
 * Caches the image and divider views of one card row so binding needs no lookups.
 */
public final class ImageCardHolder extends RecyclerHolder {
    public final ImageHelperView imageHelper;
    public final View divider;

    public ImageCardHolder(View v) {
        super(v);
        imageHelper = (ImageHelperView) v.findViewById(2131362239);
        divider = v.findViewById(2131362097);
    }

    /** Adapter position of this row. */
    public final int b() {
        return getAdapterPosition();
    }
}
