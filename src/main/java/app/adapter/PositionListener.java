package app.adapter;

/** Receives the position of the row or entry the user picked. */
public interface PositionListener {
    void onPositionSelected(int position);
}
