package display;

import android.app.Dialog;
import android.view.Window;

/** Dialog helpers of the players' list dialogs. */
public final class RecyclerUtil {
    private RecyclerUtil() {
    }

    /** Gives the dialog's window the background resource (e.g. transparent). */
    public static void setWindowBackground(Dialog dialog, int backgroundRes) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(backgroundRes);
        }
    }
}
