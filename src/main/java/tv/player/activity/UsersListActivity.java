/*
 * Lists the saved users in a two-column grid, or shows an empty view with an add button when there
 * are none. onCreate creates the helpers and an empty users list, wires the grid, and starts
 * BackgroundTask code 3. refreshView switches between the grid and the empty view based on whether
 * users is empty. Back, from the button or the key, opens the exit dialog.
 */
package tv.player.activity;

import compat.ActivityClickListener;

import dialog.DialogHelper;

import app.callbacks.BackgroundTask;

import recycler.RecyclerUtil;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dialog.LoadingDialog;

import request.RequestHelper;

import java.util.ArrayList;

import api.ApiClient;

import tv.player.util.AppCompatActivity;
import tv.player.R;
import tv.player.util.AppUtils;

public class UsersListActivity extends AppCompatActivity {

    public static final int DEFAULT_USERS_MODE = 0;

    public LoadingDialog loadingDialog;
    public FrameLayout emptyContainer;
    public ArrayList users;
    public ApiClient userHelper;
    public RequestHelper requestManager;
    public RecyclerView usersList;

    @Override
    public final int setContentViewID() {
        return R.layout.activity_users_list;
    }

    @Override
    public final void onBackPressed() {
        DialogHelper.showExitDialog(this);
    }

    public final void refreshView() {
        // With users present it returns early, so the empty container's contents stay as they
        // were.
        if (!users.isEmpty()) {
            usersList.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            return;
        }
        usersList.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.VISIBLE);
        // btn_add_first is found in the activity's own layout, as in onCreate, so it can take
        // focus before the empty layout is inflated.
        if (AppUtils.isTvDevice(this)) findViewById(R.id.btn_add_first).requestFocus();
        // Clearing the container before adding keeps one copy of the empty layout across repeated
        // calls.
        emptyContainer.removeAllViews();
        View emptyLayout = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_no_users, null);
        emptyContainer.addView(emptyLayout);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupWindow(this);
        AppUtils.applyTheme(this);
        AppUtils.applyLocale(this);
        findViewById(R.id.rootView).setBackgroundResource(AppUtils.getBackgroundRes(this));
        requestManager = new RequestHelper(this, 4);
        userHelper = new ApiClient(this);
        loadingDialog = new LoadingDialog(this);
        // The list exists before the background task starts, so refreshView can read it.
        users = new ArrayList<>();
        emptyContainer = findViewById(R.id.no_stream_layout);

        usersList = findViewById(R.id.streams_list);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        mLayoutManager.setSpanCount(2);

        usersList.setLayoutManager(mLayoutManager);
        RecyclerUtil.setupRecyclerView(usersList);
        usersList.setHasFixedSize(true);
        // Started only after the grid is set up, so its results have a view to fill.
        new BackgroundTask(3, this).execute();

        // The add button is handled by ActivityClickListener with code 17.
        findViewById(R.id.btn_add_first).setOnClickListener(new ActivityClickListener(17, this));
    }

    @Override
    public final void onDestroy() {
        // A dialog still showing is cancelled before the activity is torn down.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Only a back press-down opens the exit dialog; every other event goes to the superclass.
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN || i != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(i, keyEvent);
        }
        DialogHelper.showExitDialog(this);
        return true;
    }
}
