package listener;

/** Dialog listener: the user confirmed the logout. */
public interface ConfirmListener {
    void onConfirm();
}
