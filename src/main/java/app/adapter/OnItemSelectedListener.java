/*
 * Receives the index of a clicked row in the unfiltered list, or -1.
 */
package app.adapter;

public interface OnItemSelectedListener {
    void onPositionSelected(int i);
}
