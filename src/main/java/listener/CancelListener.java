package listener;

/** Dialog listener marker: the object is told nothing when the user dismisses the dialog. */
public interface CancelListener {
}
