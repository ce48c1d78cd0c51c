/*
 * Handles the confirm and action callbacks of the movie screen. onConfirm always leaves for the
 * user list. With a logged-in session it first clears stored content, closes the database and logs
 * out; without one it passes "app" as the from extra. onAction refreshes one section chosen by
 * mode, matching the modes MovieUiLongClickHandler passes with its date pickers.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.widget.Toast;

import listener.ActionListener;
import listener.CancelListener;
import listener.ConfirmListener;
import database.ContentStore;

import tv.player.R;
import tv.player.activity.UsersListActivity;
import tv.player.activity.ui.MovieUIActivity;

public final class MovieUiActionHandler implements ConfirmListener, CancelListener, ActionListener {
    public final int mode;
    public final MovieUIActivity activity;

    public MovieUiActionHandler(MovieUIActivity movieUIActivity, int i) {
        this.mode = i;
        this.activity = movieUIActivity;
    }

    @Override
    public final void onConfirm() {
        int i = MovieUIActivity.SCREEN_ID;
        MovieUIActivity movieUIActivity = this.activity;
        movieUIActivity.getClass();
        Intent intent = new Intent(movieUIActivity, (Class<?>) UsersListActivity.class);
        // Only the logged-in path sets flags on the intent, and only that path shows the
        // logged-out toast.
        if (movieUIActivity.session.isLoggedIn()) {
            // A new ContentStore is built just to clear stored content.
            new ContentStore(movieUIActivity).clearAll();
            movieUIActivity.database.close();
            movieUIActivity.session.logout();
            intent.setFlags(268468224);
            intent.putExtra("from", "");
            Toast.makeText(movieUIActivity, movieUIActivity.getString(R.string.logged_out), 0).show();
        } else {
            intent.putExtra("from", "app");
        }
        movieUIActivity.startActivity(intent);
        movieUIActivity.finish();
    }

    @Override
    public final void onAction() {
        int i = this.mode;
        MovieUIActivity movieUIActivity = this.activity;
        // Modes 0, 1 and any unlisted value, including the 4 from the TV date picker, refresh TV;
        // mode 2 refreshes movies and mode 3 refreshes series.
        switch (i) {
            case 0:
            default:
                int i2 = MovieUIActivity.SCREEN_ID;
                movieUIActivity.refreshTv();
                return;
            case 1:
                int i3 = MovieUIActivity.SCREEN_ID;
                movieUIActivity.refreshTv();
                return;
            case 2:
                int i4 = MovieUIActivity.SCREEN_ID;
                movieUIActivity.refreshMovies();
                return;
            case 3:
                int i5 = MovieUIActivity.SCREEN_ID;
                movieUIActivity.refreshSeries();
                return;
        }
    }
}
