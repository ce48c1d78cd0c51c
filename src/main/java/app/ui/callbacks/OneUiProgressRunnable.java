/*
 * Steps one OneUIActivity progress bar per run and reposts itself every 10 ms on that category's
 * handler until its counter reaches 100. Mode 0 handles TV, mode 1 movies and any other mode
 * series, each through its own counter field on the activity. At 99 the branch hides its progress
 * views. At 100 it stamps the category's session date and redraws its status once with true.
 */
package app.ui.callbacks;

import android.view.View;

import tv.player.R;
import tv.player.activity.ui.OneUIActivity;

public final class OneUiProgressRunnable implements Runnable {
    public final int mode;
    public final OneUIActivity activity;

    public OneUiProgressRunnable(OneUIActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        OneUIActivity activityRef = activity;

        // The counter lives on the activity, not here, so the starting point is whatever value it
        // holds when the runnable is first posted.
        switch (mode) {

            /* -------------------- CASE 0: TV PROGRESS -------------------- */
            case 0: {
                // Increment progress up to full
                if (activityRef.tvProgressCount < 100) {
                    // Trace from 0: runs 1 to 99 raise the count to 99, hiding the views on the
                    // last of them. Run 100 raises it to 100, stamps date_tv and reposts, and run
                    // 101 sees 100 and ends the chain.
                    activityRef.tvProgressCount++;
                    activityRef.tvProgressBar.setProgress(activityRef.tvProgressCount);

                    // Finished
                    if (activityRef.tvProgressCount == 99) {
                        // These four TV views are the ones OneUiResponseCallback.onStart makes
                        // visible for a TV load.
                        activityRef.findViewById(R.id.progress_indicator).setVisibility(View.GONE);
                        activityRef.findViewById(R.id.text_tv_progress).setVisibility(View.GONE);
                        activityRef.findViewById(R.id.description_refresh).setVisibility(View.GONE);
                        activityRef.findViewById(R.id.subtitle_tap_refresh).setVisibility(View.GONE);
                        activityRef.tvProgressBar.setVisibility(View.GONE);
                    }

                    // At 100 the date is refreshed and the status updated once; true also hides
                    // the row's "not loaded" views shown for the animation.
                    if (activityRef.tvProgressCount == 100) activityRef.sessionManager.updateDate("date_tv");
                    if (activityRef.tvProgressCount == 100) activityRef.updateCategoryStatus(
                            activityRef.sessionManager.getDate("date_tv").isEmpty(),
                            "date_tv",
                            true
                    );

                    // The repost comes after the 100 checks, so one extra run is queued even after
                    // the date is stamped.
                    activityRef.tvHandler.postDelayed(this, 10L);
                }
                break;
            }

            /* -------------------- CASE 1: MOVIES PROGRESS -------------------- */
            case 1: {
                if (activityRef.movieProgressCount < 100) {
                    activityRef.movieProgressCount++;
                    activityRef.movieProgressBar.setProgress(activityRef.movieProgressCount);

                    // Finished
                    if (activityRef.movieProgressCount == 99) {
                        activityRef.findViewById(R.id.progress_indicator_bottom).setVisibility(View.GONE);
                        activityRef.movieProgressBar.setVisibility(View.GONE);
                    }

                    // Both == 100 checks read the counter again, but nothing between them changes
                    // it, so both fire on the same run.
                    if (activityRef.movieProgressCount == 100) activityRef.sessionManager.updateDate("date_movies");
                    if (activityRef.movieProgressCount == 100) activityRef.updateCategoryStatus(
                            activityRef.sessionManager.getDate("date_movies").isEmpty(),
                            "date_movies",
                            true
                    );

                    activityRef.movieHandler.postDelayed(this, 10L);
                }
                break;
            }

            /* -------------------- DEFAULT CASE: SERIES PROGRESS -------------------- */
            default: {
                if (activityRef.seriesProgressCount < 100) {
                    activityRef.seriesProgressCount++;
                    activityRef.seriesProgressBar.setProgress(activityRef.seriesProgressCount);

                    // Finished
                    if (activityRef.seriesProgressCount == 99) {
                        activityRef.findViewById(R.id.progress_indicator_top).setVisibility(View.GONE);
                        activityRef.seriesProgressBar.setVisibility(View.GONE);
                    }

                    // Update the category state and UI
                    if (activityRef.seriesProgressCount == 100) activityRef.sessionManager.updateDate("date_series");
                    if (activityRef.seriesProgressCount == 100) activityRef.updateCategoryStatus(
                            activityRef.sessionManager.getDate("date_series").isEmpty(),
                            "date_series",
                            true
                    );

                    // Schedule next tick
                    activityRef.seriesHandler.postDelayed(this, 10L);
                }
                break;
            }
        }
    }
}
