/*
 * Drives one step of a BlackPantherActivity progress bar and reposts itself on that category's
 * handler every 10 ms until the count reaches 100. Mode 0 works on the TV counter, bar and views,
 * mode 1 on movies, and any other mode on series. Each branch reads and writes a counter field on
 * the activity, so whoever posts the runnable sets the starting value. Every tick also re-stamps
 * the category's session date and redraws its label with false, and at count 99 the branch hides
 * that category's layout and bar.
 */
package app.ui.callbacks;

import android.view.View;

import tv.player.R;
import tv.player.activity.ui.BlackPantherActivity;

public final class BlackPantherProgressRunnable implements Runnable {
    public final int mode;
    public final BlackPantherActivity activity;

    public BlackPantherProgressRunnable(BlackPantherActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        BlackPantherActivity activity = this.activity;

        // The branches differ only in which counter, bar, handler, views and date key they touch,
        // so a change to one usually needs the same change in the other two.
        switch (mode) {

            /* -------------------- CASE 0: TV PROGRESS -------------------- */
            case 0: {
                // Increment progress up to full
                if (activity.tvProgressCount < 100) {
                    // Trace from 0: the chain makes 100 increments. The run that lifts the count
                    // to 100 still reposts once, so the next run finds 100 and stops without
                    // touching anything.
                    activity.tvProgressCount++;
                    activity.tvProgressBar.setProgress(activity.tvProgressCount);

                    // Finished
                    if (activity.tvProgressCount == 99) {
                        // At 99 the TV views shown for the reload are hidden, one tick before the chain stops.
                        activity.findViewById(R.id.date_layout_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.date_icon_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.divider_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.date_text_tv).setVisibility(View.GONE);
                        activity.tvProgressBar.setVisibility(View.GONE);
                    }

                    // This runs on every tick, not just at the end, so the stored date and its
                    // label follow the latest tick while the bar is moving.
                    activity.session.updateDate("date_tv");
                    activity.updateDateLabel(
                            activity.session.getDate("date_tv").isEmpty(),
                            "date_tv",
                            false
                    );

                    // Reposting this same instance keeps the mode and activity fixed for the whole
                    // chain; 100 ticks at 10 ms give at least about one second of animation.
                    activity.tvProgressHandler.postDelayed(this, 10L);
                }
                break;
            }

            /* -------------------- CASE 1: MOVIES PROGRESS -------------------- */
            case 1: {
                if (activity.moviesProgressCount < 100) {
                    activity.moviesProgressCount++;
                    activity.moviesProgressBar.setProgress(activity.moviesProgressCount);

                    // Finished
                    if (activity.moviesProgressCount == 99) {
                        // The movies branch hides only date_layout_movies and the bar, fewer views
                        // than the TV branch hides.
                        activity.findViewById(R.id.date_layout_movies).setVisibility(View.GONE);
                        activity.moviesProgressBar.setVisibility(View.GONE);
                    }

                    activity.session.updateDate("date_movies");
                    activity.updateDateLabel(
                            activity.session.getDate("date_movies").isEmpty(),
                            "date_movies",
                            false
                    );

                    activity.moviesProgressHandler.postDelayed(this, 10L);
                }
                break;
            }

            /* -------------------- DEFAULT CASE: SERIES PROGRESS -------------------- */
            default: {
                // Series variant, using its own layout, handler and "date_series".
                if (activity.seriesProgressCount < 100) {
                    activity.seriesProgressCount++;
                    activity.seriesProgressBar.setProgress(activity.seriesProgressCount);

                    // Finished
                    if (activity.seriesProgressCount == 99) {
                        activity.findViewById(R.id.date_layout_series).setVisibility(View.GONE);
                        activity.seriesProgressBar.setVisibility(View.GONE);
                    }

                    // Update the category state and UI
                    activity.session.updateDate("date_series");
                    activity.updateDateLabel(
                            activity.session.getDate("date_series").isEmpty(),
                            "date_series",
                            false
                    );

                    // Schedule next tick
                    activity.seriesProgressHandler.postDelayed(this, 10L);
                }
                break;
            }
        }
    }
}
