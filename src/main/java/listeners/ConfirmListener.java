package listeners;

/** Logout confirmation of the glossy theme: confirming the dialog logs out. */
public interface ConfirmListener extends listener.ConfirmListener {
    void onLogout();

    @Override
    default void onConfirm() {
        onLogout();
    }
}
