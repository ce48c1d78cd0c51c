package com.google.android.material.carousel;

/** Stand-in for material's CarouselLayoutManager (not in material 1.4.0): its posted refresh does nothing. */
public class CarouselLayoutManager {
    public void p0() {
    }
}
