package listeners;

/** Dialog listener of the glossy theme: the dialog's main action; the same as listener.ActionListener. */
public interface ActionListener extends listener.ActionListener {
}
