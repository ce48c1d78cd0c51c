package app.adapter;

/**
 * Callback that receives the adapter position of a clicked row.
 */
public interface OnPositionClickedListener {
    void onPositionClicked(int position);
}
