/*
 * Animates a view on focus change. Gaining focus scales the view to 105% and raises it to
 * translationZ 10 over 200 ms, and losing focus returns it to scale 1 and translationZ 0 over the
 * same time. The handler holds no state, so one instance can serve many views.
 */
package app.ui.callbacks;

import android.view.View;

import tv.player.activity.ui.ModernDashboardActivity;

public final class DashboardFocusHandler implements View.OnFocusChangeListener {
    public DashboardFocusHandler() {
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        int i = ModernDashboardActivity.SCREEN_ID;
        if (z) {
            view.animate().scaleX(1.05f).scaleY(1.05f).translationZ(10.0f).setDuration(200L).start();
        } else {
            view.animate().scaleX(1.0f).scaleY(1.0f).translationZ(0.0f).setDuration(200L).start();
        }
    }
}
