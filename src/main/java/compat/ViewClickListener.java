package compat;

import android.app.Activity;
import android.view.View;

/** Close button of the about and categories screens (kinds 8 and 9): closes the screen. */
public final class ViewClickListener implements View.OnClickListener {
    private final Activity activity;

    public ViewClickListener(int kind, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
