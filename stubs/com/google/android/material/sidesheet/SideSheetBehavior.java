package com.google.android.material.sidesheet;

import android.view.View;

import drag.DragHelper;

/** Stand-in for material's SideSheetBehavior (not in material 1.4.0): drag helper i, state h, settle r(view). */
public class SideSheetBehavior {
    public DragHelper i;
    public int h;

    public void r(View view) {
        h = 3;
    }
}
