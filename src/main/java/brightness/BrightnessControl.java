package brightness;

import android.app.Activity;
import android.view.WindowManager;

/** Changes the screen brightness of the player's window. */
public final class BrightnessControl {
    private final Activity activity;

    public BrightnessControl(Activity activity) {
        this.activity = activity;
    }

    /** Adds delta (a fraction of full brightness, may be negative) to the window brightness. */
    public void adjust(float delta) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        float current = params.screenBrightness < 0 ? 0.5f : params.screenBrightness;
        params.screenBrightness = Math.max(0.01f, Math.min(1f, current + delta));
        activity.getWindow().setAttributes(params);
    }
}
