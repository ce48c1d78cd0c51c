package compat;

import android.app.Activity;
import android.view.View;

/** Back button of the catch-up screens (kinds 19, 20 and 21): closes the screen. */
public final class ClickListener implements View.OnClickListener {
    private final Activity activity;

    public ClickListener(int kind, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
