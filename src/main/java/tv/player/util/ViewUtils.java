package tv.player.util;

import tv.player.util.player.CustomPlayerView;

/** View helpers of the players. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Shows a short label (e.g. the resize mode) in the player's overlay for a second. */
    public static void showMessage(CustomPlayerView view, String text) {
        view.removeCallbacks(view.volumeHideRunnable);
        view.setCustomErrorMessage(text);
        if (view.messageView != null) {
            view.messageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        view.postDelayed(view.volumeHideRunnable, 1000L);
    }
}
