/*
 * Shows a form that takes a URL and a playlist name, with add and cancel buttons wired to one
 * listener type. Both the back key and the system back action show an exit dialog instead of
 * closing the screen. The static setLoading switches between the form and the progress bar.
 * onDestroy closes the AppDatabase opened in onCreate.
 */
package tv.player.activity;

import app.callbacks.AddSingleUrlClickListener;
import app.callbacks.ShowFormRunnable;

import dialog.DialogHelper;

import database.AppDatabase;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import api.ApiClient;

import dialog.LoadingDialog;

import tv.player.R;
import tv.player.util.AppCompatActivity;
import tv.player.util.AppUtils;

public class AddSingleURLActivity extends AppCompatActivity {
    public EditText urlEditText, nameEditText;
    public ApiClient preferences;
    public LoadingDialog loadingDialog;
    public AppDatabase store;
    /**
     * Passed to setRequestedOrientation. The platform reads 0 as SCREEN_ORIENTATION_LANDSCAPE, the
     * same orientation AboutUsActivity asks for by name.
     */
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final int setContentViewID() {
        return R.layout.activity_add_single_url;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(DEFAULT_VALUE);

        AppUtils.setupOrientation(AddSingleURLActivity.this);
        AppUtils.setupWindow(AddSingleURLActivity.this);
        AppUtils.keepScreenOn(AddSingleURLActivity.this);
        AppUtils.hideSystemUi(AddSingleURLActivity.this);
        findViewById(R.id.main_bg).setBackgroundResource(AppUtils.getBackgroundRes(AddSingleURLActivity.this));

        loadingDialog = new LoadingDialog(AddSingleURLActivity.this);
        preferences = new ApiClient(AddSingleURLActivity.this);
        // The database opened here must be closed in onDestroy.
        store = new AppDatabase(AddSingleURLActivity.this);

        urlEditText = (EditText) findViewById(R.id.input_url);
        nameEditText = (EditText) findViewById(R.id.input_playlist_name);

        // Add gets index 0 (validate and save) and cancel gets 1 (leave to the streams list). The
        // listener tells the buttons apart by this index.
        findViewById(R.id.btn_cancel).setOnClickListener(new AddSingleUrlClickListener(AddSingleURLActivity.this, 1));

        findViewById(R.id.btn_addPlaylist).setOnClickListener(new AddSingleUrlClickListener(AddSingleURLActivity.this, 0));

        // On TV devices the add button does not take focus in touch mode and the URL field is
        // focused instead, so remote input starts in the form.
        if (AppUtils.isTvDevice(AddSingleURLActivity.this)) {
            findViewById(R.id.btn_addPlaylist).setFocusableInTouchMode(false);
            urlEditText.requestFocus();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on key down opens the exit dialog and consumes the event, so the activity is not
        // finished by the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    DialogHelper.showExitDialog(AddSingleURLActivity.this);
                    return true;
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onBackPressed() {
        // Mirrors onKeyDown, so a back action that bypasses the key path still reaches the same
        // exit dialog.
        DialogHelper.showExitDialog(AddSingleURLActivity.this);
        return;
    }

    /**
     * Passing true posts runnable 0 after 400 ms on the calling thread's looper, which must exist;
     * it brings the form back. Passing false swaps the form for the progress bar at once.
     */
    public static void setLoading(AddSingleURLActivity activity, boolean loading) {
        if (loading) {
            new Handler().postDelayed(new ShowFormRunnable(activity, 0), 400);
        } else {
            // The progress bar becomes visible and the form is removed from layout. The delayed
            // runnable posted by the other branch brings the form back.
            activity.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.content_form).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroy() {
        // A failure while closing is only logged, so super.onDestroy still runs.
        try {
            store.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

}
