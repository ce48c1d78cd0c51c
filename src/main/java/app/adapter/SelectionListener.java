package app.adapter;

/** Receives the position of the row the user selected in a list. */
public interface SelectionListener extends PositionListener {
}
