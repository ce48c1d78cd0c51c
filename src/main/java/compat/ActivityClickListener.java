/*
 * Chooses the action from the kind fixed at construction. Kind 15 shows the exit dialog. Kind 17
 * starts the source chooser and closes the current screen. Every other kind, 18 included, simply
 * closes the screen.
 */
package compat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import dialog.DialogHelper;
import tv.player.activity.SelectPlayerActivity;

/** Buttons of the chooser, users and web screens: 15 cancel (exit dialog), 17 add an account (source chooser), 18 close. */
public final class ActivityClickListener implements View.OnClickListener {
    private final int kind;
    private final Activity activity;

    public ActivityClickListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 15:
                DialogHelper.showExitDialog(activity);
                break;
            case 17: {
                Intent intent = new Intent(activity, SelectPlayerActivity.class);
                // CLEAR_TOP removes any screens above an existing chooser in the task. finish then
                // also removes this screen, so back does not return to it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "");
                activity.startActivity(intent);
                activity.finish();
                break;
            }
            default:
                activity.finish();
                break;
        }
    }
}
