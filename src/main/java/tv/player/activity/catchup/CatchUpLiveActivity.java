/*
 * Sets up a landscape, full-screen, two-column grid screen for one category taken from the
 * launching Intent. The category id is kept in categoryId, and the title becomes the catch-up
 * label, a bar and the category name. All views and fields are assigned before the background task
 * starts. updateContentVisibility reads items, recyclerView and emptyContainer, so it must only
 * run after onCreate. It switches between the grid and an empty-state view depending on whether
 * items is empty. onDestroy cancels a still-showing loading dialog.
 */
package tv.player.activity.catchup;

import tv.player.compat.ItemAdapter;
import app.callbacks.BackgroundTask;
import app.callbacks.IndexedAction;
import callbacks.LiveCallback;

import compat.ClickListener;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dialog.LoadingDialog;

import request.RequestHelper;
import database.ContentStore;

import java.util.ArrayList;

import recycler.RecyclerUtil;

import tv.player.R;
import tv.player.util.AppCompatActivity;
import tv.player.util.AppUtils;

public class CatchUpLiveActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    public final IndexedAction reloadTask = new IndexedAction(this, 9);
    public RecyclerView recyclerView;
    public ArrayList items;
    public ItemAdapter dataLoader;
    public RequestHelper adapter;
    /**
     * "0" only holds until onCreate, which overwrites it with the intent's cat_id extra whether or
     * not that extra was supplied.
     */
    public String categoryId = "0";
    public LoadingDialog progressDialog;
    public ContentStore store;
    public FrameLayout emptyContainer;

    @Override
    public final int setContentViewID() {
        return R.layout.grid_view;
    }

    // Shows the list when it has items, otherwise an empty-state view.
    public final void updateContentVisibility() {
        if (!items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            // On TV devices focus moves into the grid so remote navigation starts there.
            if (AppUtils.isTvDevice(this)) {
                recyclerView.requestFocus();
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Cleared before adding so repeated calls leave a single empty layout in the
            // container.
            emptyContainer.removeAllViews();
            View emptyLayout = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.empty_layout, null);
            // The empty state is shown without its error-details view.
            emptyLayout.findViewById(R.id.error_details).setVisibility(View.GONE);
            emptyContainer.addView(emptyLayout);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupWindow(this);
        AppUtils.hideSystemUi(this);
        AppUtils.keepScreenOn(this);

        findViewById(R.id.rootContainer).setBackgroundResource(AppUtils.getBackgroundRes(this));
        findViewById(R.id.button_back).setOnClickListener(new ClickListener(21, this));

        // The on-screen back button is hidden on TV, where onKeyDown handles back.
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.button_back).setVisibility(View.GONE);
        }

        Intent intent = getIntent();
        // Read before the loader and background task are created, so categoryId already holds the
        // intent's value when they run.
        categoryId = intent.getStringExtra("cat_id");
        String categoryName = intent.getStringExtra("cat_name");
        ((TextView) findViewById(R.id.screenTitle)).setText(getString(R.string.menu_catchup) + " | " + categoryName);

        progressDialog = new LoadingDialog(this);
        store = new ContentStore(this);
        adapter = new RequestHelper(this, 4, new LiveCallback(this));

        items = new ArrayList();
        emptyContainer = findViewById(R.id.emptyContainer);
        recyclerView = findViewById(R.id.recyclerView);

        // Two spans come from the constructor; setSpanCount(2) repeats the same count.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanCount(2);

        recyclerView.setLayoutManager(layoutManager);
        RecyclerUtil.configure(recyclerView);
        recyclerView.setHasFixedSize(true);

        // Started only after the category, views and list are all in place.
        new BackgroundTask(6, this).execute();
    }

    @Override
    public final void onDestroy() {
        // A showing dialog is cancelled before super.onDestroy so its window does not outlive the
        // activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down events act; back closes the screen and the menu key opens the menu, both consuming
        // the event. Other keys and key-up events go to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MENU) {
                AppUtils.goHome(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
