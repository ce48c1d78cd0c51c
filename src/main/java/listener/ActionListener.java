package listener;

/** Dialog listener: the dialog's main action (for example "refresh now" or "load live TV"). */
public interface ActionListener {
    void onAction();
}
