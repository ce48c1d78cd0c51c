package app.adapter;

/**
 * Callback that receives the index of the entry the user selected.
 */
public interface OnIndexSelectedListener {
    void onPositionSelected(int index);
}
