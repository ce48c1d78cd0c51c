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
            // The base colour keeps its alpha and takes only RGB from the attribute. For example,
            // 0x80FFFFFF and 0xFF112233 give 0x80112233.
            spec.baseColor = (spec.baseColor & 0xff000000) | (a.getColor(2, spec.baseColor) & 0x00ffffff);
        }

        if (a.hasValue(12)) {
            // The highlight colour is replaced whole, including alpha.
            spec.highlightColor = a.getColor(12, spec.highlightColor);
        }

        return this;
    }
}
