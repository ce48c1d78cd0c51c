/*
 * Shows the catch-up archive of the channel named by the stream_id and stream_name extras.
 * onCreate sets up the landscape, full-screen window and starts one remote request for the
 * channel's simple data table, sent with the stored username and password; its result goes to a
 * tagged listener, while the days, programmes and epgList lists it works on are held here.
 * updateViews then either reveals the day strip and programme list or, when there are no days,
 * replaces them with the empty layout. The loading dialog is cancelled in onDestroy if it is still
 * showing.
 */
package tv.player.activity.catchup;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import request.RequestHelper;

import java.util.ArrayList;

import api.ApiClient;
import app.common.TaggedListener;
import app.task.RemoteFetchTask;
import compat.ClickListener;
import dialog.LoadingDialog;
import tv.player.R;
import tv.player.util.AppCompatActivity;
import tv.player.util.AppUtils;

/** Archived programmes of one channel (extras stream_id, stream_name): a strip of days and the programmes of the chosen day. */
public class CatchUpEpgActivity extends AppCompatActivity {

    public LoadingDialog progressDialog;
    public ApiClient sharedPref;
    public String streamId;
    /**
     * Raw lists that start empty until filled from the loaded data; updateViews looks only at
     * days.
     */
    public final ArrayList programmes = new ArrayList();
    public final ArrayList days = new ArrayList();
    public final ArrayList epgList = new ArrayList();
    public FrameLayout emptyContainer;

    @Override
    public final int setContentViewID() {
        return R.layout.activity_catchup_epg;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupWindow(this);
        AppUtils.hideSystemUi(this);
        AppUtils.keepScreenOn(this);
        findViewById(R.id.rootContainer).setBackgroundResource(AppUtils.getBackgroundRes(this));
        findViewById(R.id.button_back).setOnClickListener(new ClickListener(20, this));
        if (AppUtils.isTvDevice(this)) {
            // On TV devices the on-screen back button is hidden, which leaves the back key,
            // handled in onKeyDown, as the way out.
            findViewById(R.id.button_back).setVisibility(View.GONE);
        }
        streamId = getIntent().getStringExtra("stream_id");
        String streamName = getIntent().getStringExtra("stream_name");
        ((TextView) findViewById(R.id.screenTitle)).setText(getString(R.string.menu_catchup) + " | " + (streamName == null ? "" : streamName));
        emptyContainer = findViewById(R.id.emptyContainer);
        progressDialog = new LoadingDialog(this);
        sharedPref = new ApiClient(this);
        // The request uses the action get_simple_data_table with this channel's stream_id and the
        // credentials from ApiClient.
        new RemoteFetchTask(this, new TaggedListener(3, this),
                RequestHelper.forActionWithId("get_simple_data_table", "stream_id", streamId, sharedPref.getUsername(), sharedPref.getPassword())).execute();
    }

    /** The channel has no archived programmes: shows the empty view in place of the lists. */
    public final void showEmpty() {
        findViewById(R.id.days_list).setVisibility(View.GONE);
        findViewById(R.id.recyclerView).setVisibility(View.GONE);
        emptyContainer.setVisibility(View.VISIBLE);
        // Clearing first keeps repeated calls from stacking one empty layout on top of another.
        emptyContainer.removeAllViews();
        // The layout is inflated without a parent, so addView below supplies its layout
        // parameters, and its error details line is hidden so only the plain empty message shows.
        View emptyLayout = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.empty_layout, null);
        emptyLayout.findViewById(R.id.error_details).setVisibility(View.GONE);
        emptyContainer.addView(emptyLayout);
    }

    /** Shows the lists when there are days to choose from, else the empty view. */
    public final void updateViews() {
        if (days.isEmpty()) {
            showEmpty();
            return;
        }
        emptyContainer.setVisibility(View.GONE);
        findViewById(R.id.days_list).setVisibility(View.VISIBLE);
        findViewById(R.id.recyclerView).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onDestroy() {
        // A dialog that is still showing is cancelled before the activity goes, so its window does
        // not outlive the activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back key-down closes the screen; every other key goes to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
