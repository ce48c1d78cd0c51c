/*
 * Re-downloads one content section and shows its progress. run checks the network and then starts
 * a ContentSyncTask with a new callback. That task calls onStart before its work and onResult
 * after it. onResult records or clears the section's date under the KEYS entry at the section
 * index, then runs the redraw action.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import api.ApiClient;
import app.task.ContentSyncTask;
import callback.LoadCallback;
import dialog.LoadingDialog;
import toast.ToastUtils;
import tv.player.R;
import tv.player.util.AppCompatActivity;
import tv.player.util.AppUtils;

/** Sync of one section (0 live TV, 1 movies, 2 series) for the glossy and Halloween themes: dialog and bar while it runs, then its date. */
public final class SectionSyncCallback implements LoadCallback {
    /**
     * KEYS is indexed by section, so section must be 0, 1 or 2. Any other value throws in
     * onResult.
     */
    public static final String[] KEYS = {"date_tv", "date_movies", "date_series"};
    private final AppCompatActivity activity;
    private final ApiClient settings;
    private final LoadingDialog dialog;
    private final ProgressBar bar;
    private final int section;
    private final Runnable done;

    private SectionSyncCallback(AppCompatActivity activity, ApiClient settings, LoadingDialog dialog, ProgressBar bar, int section, Runnable done) {
        this.activity = activity;
        this.settings = settings;
        this.dialog = dialog;
        this.bar = bar;
        this.section = section;
        this.done = done;
    }

    /** Downloads the section again when online (bar may be null); done redraws the screen afterwards. */
    public static void run(AppCompatActivity activity, ApiClient settings, LoadingDialog dialog, ProgressBar bar, int section, Runnable done) {
        // When offline, no task starts and the dialog never shows. Only the bar is hidden and an
        // error toast appears, and done is not run.
        if (!AppUtils.isNetworkAvailable(activity)) {
            if (bar != null) {
                bar.setVisibility(View.GONE);
            }
            ToastUtils.show(activity, activity.getString(R.string.error_connection), 0);
            return;
        }
        new ContentSyncTask(activity, new SectionSyncCallback(activity, settings, dialog, bar, section, done), section).execute(new String[0]);
    }

    @Override
    public void onStart() {
        dialog.show();
        if (bar != null) {
            bar.setIndeterminate(true);
            bar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResult(String status, String message) {
        // The dialog and bar are cleared before the finishing check, so they are never left
        // showing.
        dialog.dismiss();
        if (bar != null) {
            bar.setVisibility(View.GONE);
        }
        if (activity.isFinishing()) {
            return;
        }
        // Success stamps the section's date, and failure clears it.
        if ("1".equals(status)) {
            settings.updateDate(KEYS[section]);
            Toast.makeText(activity, R.string.section_updated, Toast.LENGTH_SHORT).show();
        } else {
            settings.clearDate(KEYS[section]);
            // Status "3" shows the message from the task. Any other failure shows a fixed text.
            ToastUtils.show(activity, "3".equals(status) ? message : activity.getString(R.string.section_update_failed), 0);
        }
        // done runs after both outcomes, but not when the screen is finishing.
        done.run();
    }
}
