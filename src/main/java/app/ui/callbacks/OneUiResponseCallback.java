package app.ui.callbacks;

import android.view.View;
import android.widget.Toast;

import callback.LoadCallback;
import toast.ToastUtils;
import tv.player.R;
import tv.player.activity.ui.OneUIActivity;

/**
 * Load callback for series (mode 0) and TV (any other mode). onStart shows that category's
 * progress, and onResult finishes or hides it.
 */
public final class OneUiResponseCallback implements LoadCallback {
    public final int mode;
    public final OneUIActivity activity;

    public OneUiResponseCallback(OneUIActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Called when sync for a category (Series or TV) finishes.
     * - Success → mark category present and show success animation/toast.
     * - Failure → mark empty and show error toast.
     * - Dispatches to per-category handling based on mode.
     */
    @Override
    public final void onResult(String status, String result) {


        OneUIActivity activity = this.activity;

        // Hide loading overlay
        activity.dataHelper.dismiss();

        // The overlay was already dismissed above, so it closes even when the screen is finishing
        // and nothing else runs.
        if (activity.isFinishing()) return;

        // Mode 0 uses OneUiTickerRunnable on the series bar. Other modes use OneUIProgressTicker
        // on the TV bar.
        switch (this.mode) {
            case 0 -> {
                // SUCCESS PATH (status == "1")
                if (status.equals("1")) {

                    // The mode 1 ticker moves the bar from its current count to 100 in 10 ms
                    // steps; from 50 that is about half a second.
                    activity.seriesHandler.postDelayed(new OneUiTickerRunnable(this, 1), 10L);
                    activity.sessionManager.updateDate("date_series");

                    // Update UI → show category as "available"
                    activity.updateCategoryStatus(
                            activity.sessionManager.getDate("date_series").isEmpty(),
                            "date_series",
                            false
                    );

                    Toast.makeText(activity,
                            activity.getString(R.string.db_db_dateupdate),
                            Toast.LENGTH_SHORT).show();

                }
                // FAILURE PATH
                else {

                    // The date is cleared before it is read back, so the status gets the cleared
                    // value. True marks the failure path.
                    activity.sessionManager.clearDate("date_series");

                    activity.updateCategoryStatus(
                            activity.sessionManager.getDate("date_series").isEmpty(),
                            "date_series",
                            true
                    );

                    // Hide progress UI
                    activity.seriesProgressBar.setVisibility(View.GONE);

                    // For status "3" the text in result is shown. Other failures show the generic
                    // error string.
                    if (status.equals("3")) ToastUtils.show(activity, result, Toast.LENGTH_SHORT);
                    else Toast.makeText(activity,
                                activity.getString(R.string.notification_error),
                                Toast.LENGTH_SHORT).show();
                }
            }
            // On TV success the bar is first set to the current count, and the closing ticker
            // continues from that count.
            default -> {
                // SUCCESS PATH (status == "1")
                if (status.equals("1")) {

                    // Set the TV progress bar to the current count
                    activity.tvProgressBar.setProgress(activity.tvProgressCount);

                    // Ticker → advances progress values for smooth completion animation
                    activity.tvHandler.postDelayed(new OneUIProgressTicker(this, 1), 10L);

                    // Mark category and update UI
                    activity.sessionManager.updateDate("date_tv");

                    activity.updateCategoryStatus(
                            activity.sessionManager.getDate("date_tv").isEmpty(),
                            "date_tv",
                            false
                    );

                    Toast.makeText(activity,
                            activity.getString(R.string.db_db_dateupdate),
                            Toast.LENGTH_SHORT).show();
                }
                // FAILURE PATH
                else {

                    // Same failure handling as the series case, applied to "date_tv" and the TV
                    // bar.
                    activity.sessionManager.clearDate("date_tv");

                    activity.updateCategoryStatus(
                            activity.sessionManager.getDate("date_tv").isEmpty(),
                            "date_tv",
                            true
                    );

                    activity.tvProgressBar.setVisibility(View.GONE);

                    if (status.equals("3")) ToastUtils.show(activity, result, Toast.LENGTH_SHORT);
                    else Toast.makeText(activity,
                                activity.getString(R.string.notification_error),
                                Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Called right before the load starts.
     * - mode == 0 → series progress UI initialization
     * - otherwise → TV progress UI initialization
     */
    @Override
    public final void onStart() {
        switch (this.mode) {
            case 0 -> {
                OneUIActivity activity = this.activity;

                // Show loading spinner
                activity.dataHelper.show();

                // Show the series progress views
                activity.findViewById(R.id.progress_indicator_top).setVisibility(View.VISIBLE);
                activity.seriesProgressBar.setVisibility(View.VISIBLE);

                // Reset progress counter
                activity.seriesProgressCount = 0;
                // The first tick of the mode 0 ticker comes after 20 ms. It stops at 50 until
                // onResult starts the closing ticker.
                activity.seriesProgressBar.setProgress(0);

                // Start ticker updater (timed loading animation)
                activity.seriesHandler.postDelayed(new OneUiTickerRunnable(this, 0), 20L);
            }
            default -> {
                OneUIActivity activity = this.activity;

                // Show loading spinner
                activity.dataHelper.show();

                // Show the TV progress views
                activity.findViewById(R.id.progress_indicator).setVisibility(View.VISIBLE);
                // These are the same views the TV tickers hide again at 99.
                activity.findViewById(R.id.text_tv_progress).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.description_refresh).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.subtitle_tap_refresh).setVisibility(View.VISIBLE);
                activity.tvProgressBar.setVisibility(View.VISIBLE);

                // Reset TV progress
                activity.tvProgressCount = 0;
                // The TV counter is reset before the ticker starts, so the climb always begins at
                // 0.
                activity.tvProgressBar.setProgress(0);

                // Start ticker updater
                activity.tvHandler.postDelayed(new OneUIProgressTicker(this, 0), 20L);
            }
        }
    }
}
