/*
 * Handles the two buttons of the single-URL screen, picked by caseId. Case 0 checks that URL and
 * name are both filled in and, if so, starts a BackgroundTask with case 0 on the activity to do
 * the work away from the click. Any other case returns to SingleStreamActivity, clearing the
 * activities above it and finishing this one.
 */
package app.callbacks;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import tv.player.R;
import tv.player.activity.ui.SingleStreamActivity;
import tv.player.util.AppUtils;

public final class AddSingleUrlClickListener implements View.OnClickListener {

    public final int caseId;
    public final tv.player.activity.AddSingleURLActivity activity;

    public AddSingleUrlClickListener(tv.player.activity.AddSingleURLActivity addSingleURLActivity, int i) {
        this.caseId = i;
        this.activity = addSingleURLActivity;
    }

    @Override
    public void onClick(View view) {
        switch (caseId) {
            case 0:
                tv.player.activity.AddSingleURLActivity addSingleURLActivity = this.activity;
                // Old errors are cleared first, so only fields that still fail show one.
                addSingleURLActivity.urlEditText.setError(null);
                addSingleURLActivity.nameEditText.setError(null);

                String url = addSingleURLActivity.urlEditText.getText().toString();
                String name = addSingleURLActivity.nameEditText.getText().toString();

                boolean cancel = false;
                View focusView = null;

                if (TextUtils.isEmpty(url)) {
                    addSingleURLActivity.urlEditText.setError(AppUtils.formatError(addSingleURLActivity.getString(R.string.error_field_required)));
                    focusView = addSingleURLActivity.urlEditText;
                    cancel = true;
                }
                // The name check runs after the URL check, so when both are empty focus goes to
                // the name field, though both fields get an error.
                if (TextUtils.isEmpty(name)) {
                    addSingleURLActivity.nameEditText.setError(AppUtils.formatError(addSingleURLActivity.getString(R.string.error_field_required)));
                    focusView = addSingleURLActivity.nameEditText;
                    cancel = true;
                }
                if (cancel) {
                    // focusView is never null here, since every path that sets cancel also sets
                    // it.
                    focusView.requestFocus();
                } else {
                    new BackgroundTask(0, addSingleURLActivity).execute(new String[0]);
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
