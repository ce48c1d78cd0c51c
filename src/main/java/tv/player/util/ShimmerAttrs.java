package tv.player.util;

import player.core.PlayerWrapper;

import android.content.res.TypedArray;

public class ShimmerAttrs extends PlayerWrapper {
    // 1 reads colour attributes; any other value builds an alpha shimmer
    public final int variant;

    public ShimmerAttrs(int variant) {
        super(6);
        this.variant = variant;
        // Every variant except 1 is marked as an alpha shimmer from construction onward.
        if (variant != 1) {
            ((ShimmerSpec) delegate).alphaShimmer = true;
        }
    }

    @Override
    public PlayerWrapper self() {
        return this;
    }

    @Override
    public PlayerWrapper applyStyleAttributes(TypedArray a) {
        if (variant != 1) {
            // For these variants, the superclass result is returned as is and may not be this
            // object.
            return super.applyStyleAttributes(a);
        }

        super.applyStyleAttributes(a);

        ShimmerSpec spec = (ShimmerSpec) delegate;

        if (a.hasValue(2)) {
            // Keeps the existing alpha and takes only RGB from the attribute. For example,
            // 0x80FFFFFF and 0xFF112233 give 0x80112233.
            spec.highlightColor = (spec.highlightColor & 0xff000000) | (a.getColor(2, spec.highlightColor) & 0x00ffffff);
        }

        if (a.hasValue(12)) {
            // The base colour is replaced whole, including alpha.
            spec.baseColor = a.getColor(12, spec.baseColor);
        }

        return this;
    }
}
