/*
 * Runs UI work for the single-URL screen, chosen by caseId, and must run on the main thread
 * because it changes views. Case 0 hides the progress bar and shows the content form again. On a
 * TV device it also moves focus to the save button, so a remote can act on it straight away. Any
 * other case returns to SingleStreamActivity and finishes this screen.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import tv.player.R;
import tv.player.activity.ui.SingleStreamActivity;
import tv.player.util.AppUtils;

public final class ShowFormRunnable implements Runnable {

    public final int caseId;
    public final tv.player.activity.AddSingleURLActivity activity;

    public ShowFormRunnable(tv.player.activity.AddSingleURLActivity addSingleURLActivity, int i) {
        this.caseId = i;
        this.activity = addSingleURLActivity;
    }

    @Override
    public void run() {
        switch (caseId) {
            case 0:
                tv.player.activity.AddSingleURLActivity addSingleURLActivity = this.activity;
                addSingleURLActivity.findViewById(R.id.content_form).setVisibility(View.VISIBLE);
                addSingleURLActivity.findViewById(R.id.progress_bar).setVisibility(View.GONE);
                if (AppUtils.isTvDevice(addSingleURLActivity)) {
                    addSingleURLActivity.findViewById(R.id.save_button).requestFocus();
                    break;
                }
                break;

            default:
                tv.player.activity.AddSingleURLActivity addSingleURLActivity2 = this.activity;
                Intent intent = new Intent(addSingleURLActivity2, SingleStreamActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                addSingleURLActivity2.startActivity(intent);
                addSingleURLActivity2.finish();
                break;
        }
    }
}
