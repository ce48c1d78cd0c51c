/*
 * Receives battery broadcasts and updates one ImageView with a charging, low or full icon, plus
 * the percentage as its content description.
 */
package dispatch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.ImageView;

import tv.player.R;

/** Shows the battery state of the device in a player's overlay icon. */
public final class BatteryReceiver extends BroadcastReceiver {
    public final ImageView view;
    public final int kind;

    public BatteryReceiver(ImageView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // A missing level or a non-positive scale falls back to 100, so the full icon shows.
        // Example: level 15 of scale 100 gives 15, which picks the low icon unless the device is
        // charging.
        int percent = level < 0 || scale <= 0 ? 100 : level * 100 / scale;
        // A full status also counts as charging, so a plugged-in full battery shows the charging
        // icon.
        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        view.setImageResource(charging ? R.drawable.ic_battery_charging : percent <= 20 ? R.drawable.ic_battery_low : R.drawable.ic_battery_full);
        view.setContentDescription(percent + "%");
    }
}
