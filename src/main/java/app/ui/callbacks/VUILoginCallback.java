/*
 * Serves the host activity in two roles. As a load callback for the movies section, it shows
 * progress on start and records or clears the movies date on result. As a login listener, it
 * stores a successful login in the session and sets the logged-in flag. Progress runnables are
 * posted on the activity's movies handler, kind 0 at start and kind 1 after a successful result.
 */
package app.ui.callbacks;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import callback.LoadCallback;
import callback.LoginListener;
import config.AppConfig;
import api.ApiClient;
import toast.ToastUtils;
import tv.player.R;
import tv.player.activity.ui.VUIActivity;

public final class VUILoginCallback implements LoginListener, LoadCallback {
    public final int kind;
    public final VUIActivity host;

    public VUILoginCallback(VUIActivity vUIActivity, int i) {
        this.kind = i;
        this.host = vUIActivity;
    }

    /**
     * Empty body called by onStart for kind 0, so that kind shows no progress.
     */
    private final void noOp() {
    }

    /**
     * Unlike onStart, this ignores kind: every instance treats a result as a movies load.
     */
    @Override
    public void onResult(String str, String str2) {
        VUIActivity vUIActivity = this.host;
        // The dialog is dismissed before the finishing check, so it closes on every path.
        vUIActivity.progressDialog.dismiss();
        if (!vUIActivity.isFinishing()) {
            // Status "1" posts a kind 1 movies runnable after 10 ms, records the movies date and
            // redraws the status with false. Any other status clears the date, redraws with true
            // and hides the bar.
            if (str.equals("1")) {
                vUIActivity.moviesHandler.postDelayed(new VMoviesProgress(this, 1), 10L);
                int i = AppConfig.DEFAULT_VALUE;
                vUIActivity.session.markDateLoaded("date_movies");
                vUIActivity.updateCategoryStatus(vUIActivity.session.getDate("date_movies").isEmpty(), "date_movies", false);
                Toast.makeText(vUIActivity, vUIActivity.getString(R.string.saved), Toast.LENGTH_SHORT).show();
                return;
            }
            int i2 = AppConfig.DEFAULT_VALUE;
            vUIActivity.session.clearDate("date_movies");
            vUIActivity.updateCategoryStatus(vUIActivity.session.getDate("date_movies").isEmpty(), "date_movies", true);
            vUIActivity.moviesProgress.setVisibility(View.GONE);
            // Status "3" shows str2 as given; other failures show the generic not-saved text.
            if (str.equals("3")) {
                ToastUtils.show(vUIActivity, str2, Toast.LENGTH_SHORT);
            } else {
                Toast.makeText(vUIActivity, vUIActivity.getString(R.string.notsaved), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Kind 0 does nothing; every other kind shows the dialog and the movies overlay and starts the
     * progress display.
     */
    @Override
    public final void onStart() {
        switch (this.kind) {
            case 0:
                noOp();
                return;
            default:
                VUIActivity vUIActivity = this.host;
                vUIActivity.progressDialog.show();
                vUIActivity.findViewById(R.id.upload_movies).setVisibility(View.VISIBLE);
                vUIActivity.moviesProgress.setVisibility(View.VISIBLE);
                // The counter starts at zero here, and the runnable posted 20 ms later advances it
                // from there.
                vUIActivity.moviesProgressValue = 0;
                vUIActivity.moviesProgress.setProgress(0);
                vUIActivity.moviesHandler.postDelayed(new VMoviesProgress(this, 0), 20L);
                return;
        }
    }

    /**
     * Saves only status "1" on a live activity. Of the remaining parameters, all but str11 are
     * forwarded to saveLogin in their order.
     */
    @Override
    public void onLogin(String str, String str2, String str3, String str4, int i, String str5, String str6, String
        str7, String str8, String str9, String str10, String str11, boolean z, String str12, int i2, String str13,
                        String str14, String str15, String str16, String str17,
                        int i3, String str18, String str19) {
        VUIActivity vUIActivity = this.host;
        if (!vUIActivity.isFinishing() && str.equals("1")) {
            vUIActivity.session.saveLogin(str2, str3, str4, i, str5, str6, str7, str8, str9, str10, z, str12, i2,
                str13, str14, str15, str16, str17, i3, str18, str19);
            ApiClient apiClient = vUIActivity.session;
            // The logged-in flag is written through the session's shared preferences editor after
            // the login details; apply writes it to disk asynchronously.
            SharedPreferences.Editor editor = apiClient.editor;
            editor.putBoolean("islogged", true);
            editor.apply();
        }
    }
}
