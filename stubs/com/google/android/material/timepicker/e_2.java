package com.google.android.material.timepicker;

/** Stand-in for a material timepicker internal: its posted step does nothing. */
public class e_2 {
    public void m() {
    }
}
