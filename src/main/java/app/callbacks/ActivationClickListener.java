/*
 * Routes clicks on the activation screen using the kind given at construction. Kind 0 closes the
 * whole task with finishAffinity. Any other kind starts an expiry check if a network is available,
 * and otherwise only shows a short no-network toast. Before the check runs, the second button is
 * disabled and relabelled, so it takes no further clicks while the task is pending.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import tv.player.R;
import tv.player.callbacks.MultiCallback;
import app.task.ExpiryCheckTask;
import tv.player.activity.ActivationActivity;
import tv.player.util.AppUtils;

/** Handles the buttons of {@link ActivationActivity}. */
public final class ActivationClickListener implements View.OnClickListener {

  // Selects which button this listener handles.
  public final int kind;
  public final ActivationActivity activity;

  public ActivationClickListener(final ActivationActivity activationActivity, final int kind) {
    this.kind = kind;
    this.activity = activationActivity;
  }

  @Override
  public final void onClick(final View view) {
    final ActivationActivity context = this.activity;
    switch (this.kind) {
      default: {
        final int default_VALUE = ActivationActivity.DEFAULT_VALUE;
        // Without a network the button keeps its state and label, and no task is created.
        if (AppUtils.isNetworkAvailable(context)) {
          context.secondButton.setEnabled(false);
          context.secondButton.setText("Checking...");
          new ExpiryCheckTask(context, new MultiCallback(4, context)).execute(new String[0]);
          return;
        }
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, context.getString(R.string.error_no_network), 0).show();
        return;
      }
      case 0: {
        final int default_VALUE2 = ActivationActivity.DEFAULT_VALUE;
        // finishAffinity finishes this activity and every activity below it in the same task, not
        // just this screen.
        context.finishAffinity();
        return;
      }
    }
  }
}
