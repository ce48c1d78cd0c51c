/*
 * Runs the glossy home screen. Each of the three section tiles (live TV, movies, series, indexed 0
 * to 2) opens its screen, or first downloads the section when it has no stored load date. Parallel
 * arrays indexed by section map each one to its date key, date view, count view and progress bar.
 * Every resume redraws the dates from ApiClient and recounts stored items on a background thread,
 * and a finished sync triggers the same redraw.
 */
package tv.player.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import database.ContentStore;

import api.ApiClient;
import app.ui.callbacks.GlossyActionHandler;
import app.ui.callbacks.GlossyLongClickListener;
import app.ui.callbacks.SectionSyncCallback;
import database.AppDatabase;
import dialog.DialogHelper;
import dialog.LoadingDialog;
import tv.player.R;
import tv.player.activity.LiveTvActivity;
import tv.player.activity.MovieActivity;
import tv.player.activity.SeriesActivity;
import tv.player.activity.catchup.CatchUpActivity;
import tv.player.activity.setting.SettingActivity;
import tv.player.util.AppCompatActivity;
import tv.player.util.AppUtils;

/** The glossy theme home screen: live TV, movies and series tiles with their counts and load dates. */
public class GlossyActivity extends AppCompatActivity implements View.OnClickListener {
    public static int screenMode = 0;
    public ApiClient settings;
    public AppDatabase userStore;
    public LoadingDialog loadingDialog;
    /**
     * Index i of KEYS, DATES, COUNTS and BARS must all describe the same section, so the four
     * arrays have to stay in step.
     */
    private static final String[] KEYS = SectionSyncCallback.KEYS;
    private static final int[] DATES = {R.id.glossy_live_date, R.id.glossy_movies_date, R.id.glossy_series_date};
    private static final int[] COUNTS = {R.id.glossy_live_count, R.id.glossy_movies_count, R.id.glossy_series_count};
    private static final int[] BARS = {R.id.glossy_live_progress, R.id.glossy_movies_progress, R.id.glossy_series_progress};

    @Override
    public int setContentViewID() {
        return R.layout.activity_main_glossy;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = new ApiClient(this);
        userStore = new AppDatabase(this);
        loadingDialog = new LoadingDialog(this);
        int[] tiles = {R.id.glossy_live_tile, R.id.glossy_movies_tile, R.id.glossy_series_tile, R.id.glossy_catchup_tile,
                R.id.glossy_settings_button, R.id.glossy_logout_button};
        for (int id : tiles) {
            findViewById(id).setOnClickListener(this);
        }
        // Long presses pass the section index to the listener, in the same 0 to 2 order as the
        // arrays.
        findViewById(R.id.glossy_live_tile).setOnLongClickListener(new GlossyLongClickListener(this, 0));
        findViewById(R.id.glossy_movies_tile).setOnLongClickListener(new GlossyLongClickListener(this, 1));
        findViewById(R.id.glossy_series_tile).setOnLongClickListener(new GlossyLongClickListener(this, 2));
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.glossy_live_tile).requestFocus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so dates and counts reflect syncs or deletions done
        // elsewhere.
        showSections();
    }

    /** Writes each section's load date and, read off the UI thread, its item count. */
    private void showSections() {
        for (int i = 0; i < 3; i++) {
            // An empty date string is taken to mean the section was never loaded.
            String date = settings.getDate(KEYS[i]);
            ((TextView) findViewById(DATES[i])).setText(date.isEmpty() ? getString(R.string.section_not_loaded)
                    : getString(R.string.section_last_updated, AppUtils.formatDate(date)));
        }
        // Counting queries the stored content, so it runs on a plain thread and only the text
        // update is posted back to the UI thread.
        new Thread(() -> {
            ContentStore store = new ContentStore(this);
            int[] counts = {store.countTv(), store.countMovies(), store.countSeries()};
            runOnUiThread(() -> {
                // The thread may finish after the user has left; this check skips writing to a
                // closing activity.
                if (!isFinishing()) {
                    for (int i = 0; i < 3; i++) {
                        ((TextView) findViewById(COUNTS[i])).setText(AppUtils.format(counts[i]));
                    }
                }
            });
        }).start();
    }

    public final void updateTv() {
        sync(0);
    }

    public final void updateMovies() {
        sync(1);
    }

    public final void updateSeries() {
        sync(2);
    }

    /** Downloads one section (0 live TV, 1 movies, 2 series) again, showing its bar while it runs. */
    private void sync(int section) {
        // showSections is passed as the completion action so the screen redraws with the new date
        // and count. The chosen section's bar is the view handed over.
        SectionSyncCallback.run(this, settings, loadingDialog, findViewById(BARS[section]), section, this::showSections);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.glossy_live_tile) {
            open(0, LiveTvActivity.class);
        } else if (id == R.id.glossy_movies_tile) {
            open(1, MovieActivity.class);
        } else if (id == R.id.glossy_series_tile) {
            open(2, SeriesActivity.class);
        } else if (id == R.id.glossy_catchup_tile) {
            // Catch-up depends on the live TV section, index 0, so an empty live date shows the
            // no-data dialog instead.
            if (settings.getDate(KEYS[0]).isEmpty()) {
                DialogHelper.showNoDataDialog(this, new GlossyActionHandler(this, 1));
            } else {
                startActivity(new Intent(this, CatchUpActivity.class));
            }
        } else if (id == R.id.glossy_settings_button) {
            startActivity(new Intent(this, SettingActivity.class));
        } else if (id == R.id.glossy_logout_button) {
            DialogHelper.showLogoutDialog(this, new GlossyActionHandler(this, 1));
        }
    }

    /** A section without data is downloaded first; one with data opens its screen. */
    private void open(int section, Class<?> screen) {
        if (settings.getDate(KEYS[section]).isEmpty()) {
            sync(section);
        } else {
            startActivity(new Intent(this, screen));
        }
    }

    @Override
    public void onDestroy() {
        // Failures while closing are printed and swallowed so super.onDestroy still runs.
        try {
            userStore.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
