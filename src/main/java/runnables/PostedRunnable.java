package runnables;

import java.text.SimpleDateFormat;
import java.util.Date;

import tv.player.activity.ui.ModernDashboardActivity;

/** Runnable posted by a screen; kind 8 keeps the dashboard's clock, seconds and date lines current, once a second. */
public final class PostedRunnable implements Runnable {
    public final int kind;
    public final Object owner;

    public PostedRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        if (kind == 8) {
            ModernDashboardActivity activity = (ModernDashboardActivity) owner;
            if (activity.isFinishing()) return;
            Date now = new Date();
            if (activity.clockView != null) activity.clockView.setText(new SimpleDateFormat("HH:mm").format(now));
            if (activity.timeView != null) activity.timeView.setText(new SimpleDateFormat(":ss").format(now));
            if (activity.dateView != null) activity.dateView.setText(new SimpleDateFormat("EEEE, d MMMM yyyy").format(now));
            activity.handler.postDelayed(this, 1000);
        }
    }
}
