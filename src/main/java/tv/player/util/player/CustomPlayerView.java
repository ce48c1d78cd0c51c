package tv.player.util.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import app.dispatch.TaskDispatcher;
import brightness.BrightnessControl;
import tv.player.R;

/** The players' view: media3 PlayerView with the volume/label overlay, a brightness swipe and the short calls the players use. */
public class CustomPlayerView extends PlayerView {
    public final Runnable volumeHideRunnable = new TaskDispatcher(15, this);
    public int volumeStuckCount = 0;
    // The same hide step and the local / single-URL players' own stuck-volume counters, under their names.
    public final Runnable hideRunnable = volumeHideRunnable, volumeHideTask = volumeHideRunnable;
    public int volumeRepeat = 0, volumeStep = 0;
    public TextView messageView;
    private BrightnessControl brightnessControl;
    private final GestureDetector gestureDetector;

    public CustomPlayerView(Context context) {
        this(context, null);
    }

    public CustomPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        messageView = findViewById(R.id.exo_error_message);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // A vertical drag on the left half changes the screen brightness.
                if (brightnessControl == null || e1 == null || e1.getX() > getWidth() / 2f
                        || Math.abs(distanceY) <= Math.abs(distanceX) || getHeight() == 0) {
                    return false;
                }
                brightnessControl.adjust(distanceY / getHeight());
                return true;
            }
        });
    }

    public void setBrightnessControl(BrightnessControl control) {
        brightnessControl = control;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (brightnessControl != null && gestureDetector.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Shows a speaker icon next to the overlay text, or a muted one at volume 0. */
    public void setIconVolume(boolean hasVolume) {
        if (messageView != null) {
            messageView.setCompoundDrawablesWithIntrinsicBounds(hasVolume ? R.drawable.ic_volume_up : R.drawable.ic_volume_off, 0, 0, 0);
        }
    }

    /** Colours the overlay text while the loudness boost is on. */
    public void setHighlight(boolean highlight) {
        if (messageView != null) {
            messageView.setTextColor(highlight ? Color.YELLOW : Color.WHITE);
        }
    }

    public void toggleControls() {
        if (isControllerFullyVisible()) {
            hideController();
        } else {
            showController();
        }
    }
}
