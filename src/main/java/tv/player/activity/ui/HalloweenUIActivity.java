/*
 * Drives the Halloween home screen. Each section tile opens its screen once the section has a load
 * date; otherwise it starts a download through SectionSyncCallback, which redraws the screen when
 * it finishes. A long press on a loaded tile offers to download that section again. On each resume
 * the three dates are written from ApiClient and a StatsTask is started. Logout is passed to a
 * dialog as its action and returns to the user list.
 */
package tv.player.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import database.ContentStore;

import api.ApiClient;
import app.ui.callbacks.SectionSyncCallback;
import app.ui.callbacks.StatsTask;
import dialog.DialogHelper;
import dialog.LoadingDialog;
import toast.ToastUtils;
import tv.player.R;
import tv.player.activity.LiveTvActivity;
import tv.player.activity.MovieActivity;
import tv.player.activity.SeriesActivity;
import tv.player.activity.UsersListActivity;
import tv.player.activity.catchup.CatchUpActivity;
import tv.player.activity.setting.SettingActivity;
import tv.player.util.AppCompatActivity;
import tv.player.util.AppUtils;

/** The Halloween theme home screen: live TV, movies and series tiles with their content counts, syncs and logout. */
public class HalloweenUIActivity extends AppCompatActivity implements View.OnClickListener {
    public ApiClient session;
    public ContentStore database;
    /**
     * Despite their names, these fields hold the live, movies and series count views.
     */
    public TextView titleText, subtitleText, footerText;
    public LoadingDialog loadingDialog;

    @Override
    public int setContentViewID() {
        return R.layout.activity_main_halloween;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = new ApiClient(this);
        database = new ContentStore(this);
        loadingDialog = new LoadingDialog(this);
        titleText = findViewById(R.id.halloween_live_count);
        subtitleText = findViewById(R.id.halloween_movies_count);
        footerText = findViewById(R.id.halloween_series_count);
        int[] tiles = {R.id.halloween_live_tile, R.id.halloween_movies_tile, R.id.halloween_series_tile,
                R.id.halloween_catchup_tile, R.id.halloween_settings_button, R.id.halloween_logout_button};
        for (int id : tiles) {
            findViewById(id).setOnClickListener(this);
        }
        // The first three entries of tiles are the section tiles, so the loop index doubles as the
        // section index 0 to 2.
        for (int i = 0; i < 3; i++) {
            // Copied to an effectively final local so each lambda captures its own section rather
            // than the loop variable.
            int section = i;
            // A long press on a loaded section offers to download it again.
            findViewById(tiles[i]).setOnLongClickListener(v -> {
                if (!session.getDate(SectionSyncCallback.KEYS[section]).isEmpty()) {
                    DialogHelper.showRefreshDialog(this, SectionSyncCallback.KEYS[section], () -> sync(section));
                }
                // Returning true consumes the long press even when no dialog is shown, so no click
                // follows it.
                return true;
            });
        }
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.halloween_live_tile).requestFocus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showSections();
    }

    private void showSections() {
        showDate(R.id.halloween_live_date, "date_tv");
        showDate(R.id.halloween_movies_date, "date_movies");
        showDate(R.id.halloween_series_date, "date_series");
        new StatsTask(this, 1).execute(new String[0]);
    }

    private void showDate(int viewId, String key) {
        String date = session.getDate(key);
        ((TextView) findViewById(viewId)).setText(date.isEmpty() ? getString(R.string.section_not_loaded)
                : getString(R.string.section_last_updated, AppUtils.formatDate(date)));
    }

    private void sync(int section) {
        // No progress bar is passed here; showSections runs when the sync completes.
        SectionSyncCallback.run(this, session, loadingDialog, null, section, this::showSections);
    }

    /** Opens a section when its content is loaded; otherwise downloads it. */
    private void open(int section, Class<?> screen) {
        if (session.getDate(SectionSyncCallback.KEYS[section]).isEmpty()) {
            sync(section);
        } else {
            startActivity(new Intent(this, screen));
        }
    }

    /** Back to the user list; a logged-in account is forgotten with its stored content first. */
    private void logout() {
        Intent intent = new Intent(this, UsersListActivity.class);
        // For a logged-in account, stored content is cleared and the session ended. The new-task
        // and clear-task flags then start the user list in a fresh task, so back cannot return
        // here.
        if (session.isLoggedIn()) {
            database.clearAll();
            session.logout();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from", "");
            ToastUtils.show(this, getString(R.string.logged_out), 0);
        } else {
            // Without a login, only the from extra differs and the existing task is kept.
            intent.putExtra("from", "app");
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.halloween_live_tile) {
            open(0, LiveTvActivity.class);
        } else if (id == R.id.halloween_movies_tile) {
            open(1, MovieActivity.class);
        } else if (id == R.id.halloween_series_tile) {
            open(2, SeriesActivity.class);
        } else if (id == R.id.halloween_catchup_tile) {
            // Catch-up needs live TV data, so the no-data dialog is given a download of section 0
            // instead.
            if (session.getDate("date_tv").isEmpty()) {
                DialogHelper.showNoDataDialog(this, () -> sync(0));
            } else {
                startActivity(new Intent(this, CatchUpActivity.class));
            }
        } else if (id == R.id.halloween_settings_button) {
            startActivity(new Intent(this, SettingActivity.class));
        } else if (id == R.id.halloween_logout_button) {
            // logout is handed to the logout dialog as its action rather than run directly.
            DialogHelper.showLogoutDialog(this, this::logout);
        }
    }
}
