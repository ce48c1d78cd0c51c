package app.dialog;

import android.app.Activity;
import android.app.Dialog;

/** Closes a dialog on the UI thread; kind 1 also closes the screen behind it. */
public final class DialogTask implements Runnable {
    public final Dialog dialog;
    public final Activity activity;
    public final int kind;

    public DialogTask(Dialog dialog, Activity activity, int kind) {
        this.dialog = dialog;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if (kind == 1 && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
