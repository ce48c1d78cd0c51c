/*
 * Runnable for DialogActivity chosen by kind: 0 replaces the dialog with SingleStreamActivity,
 * clearing activities above it, and finishes the dialog; any other value calls
 * DialogActivity.handleDelay.
 */
package app.callbacks;

import android.content.Intent;

import tv.player.activity.DialogActivity;
import tv.player.activity.ui.SingleStreamActivity;

public final class DialogRunnable implements Runnable {

    public final int kind;
    public final DialogActivity activity;

    public DialogRunnable(DialogActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {

        switch (kind) {
            case 0:
                Intent intent = new Intent(activity, SingleStreamActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing SingleStreamActivity forward and
                // removes activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
                break;
            default:
                // Every kind other than 0 takes this path.
                DialogActivity.handleDelay(activity);
                break;
        }
    }
}
