package listeners;

/** Dialog listener marker of the glossy theme; the same as listener.CancelListener. */
public interface CancelListener extends listener.CancelListener {
}
