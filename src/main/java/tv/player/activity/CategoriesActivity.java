/*
 * Shows categories in a two-column grid that is filled by a background task started at the end of
 * onCreate. Every field the task may use is set before that start: the loading dialog, the content
 * store, the ApiClient, a RequestHelper built with a CategoryClickHandler, the shared items list
 * and the list view. showContentOrEmpty decides from items whether to show the grid or an inflated
 * error layout. The loading dialog is cancelled when the activity is destroyed.
 */
package tv.player.activity;

import compat.ViewClickListener;

import app.callbacks.CategoryClickHandler;
import app.callbacks.IndexedAction;
import app.callbacks.BackgroundTask;
import app.adapter.ChoiceAdapter;

import recycler.RecyclerUtil;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dialog.LoadingDialog;

import request.RequestHelper;
import database.ContentStore;

import java.util.ArrayList;

import api.ApiClient;

import tv.player.R;
import tv.player.util.AppCompatActivity;
import tv.player.util.AppUtils;

public class CategoriesActivity extends AppCompatActivity {

    public ApiClient preferences;
    public LoadingDialog progressDialog;
    public ContentStore store;
    public RequestHelper requestManager;
    public FrameLayout emptyContainer;
    /**
     * Raw list read by showContentOrEmpty. It is created empty in onCreate before the loading task
     * starts.
     */
    public ArrayList items;
    public ChoiceAdapter helper;
    public RecyclerView categoriesList;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final int setContentViewID() {
        return R.layout.activity_categories;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(DEFAULT_VALUE);
        AppUtils.setupOrientation(CategoriesActivity.this);
        AppUtils.setupWindow(CategoriesActivity.this);
        AppUtils.keepScreenOn(CategoriesActivity.this);

        findViewById(R.id.main_bg).setBackgroundResource(AppUtils.getBackgroundRes(CategoriesActivity.this));
        findViewById(R.id.close_btn).setOnClickListener(new ViewClickListener(9, CategoriesActivity.this));
        if (AppUtils.isTvDevice(CategoriesActivity.this)) {
            findViewById(R.id.close_btn).setVisibility(View.GONE);
        }
        progressDialog = new LoadingDialog(CategoriesActivity.this);
        store = new ContentStore(CategoriesActivity.this);

        preferences = new ApiClient(CategoriesActivity.this);

        // Gets the same index 4 as the RequestHelper in DetailsMovieActivity, but this one also
        // takes a click handler bound to this activity.
        requestManager = new RequestHelper(CategoriesActivity.this, 4, new CategoryClickHandler(CategoriesActivity.this));

        items = new ArrayList();

        // Container that shows the error layout when items is empty.
        emptyContainer = (FrameLayout) findViewById(R.id.error_container);

        categoriesList = (RecyclerView) findViewById(R.id.list_categories);
        GridLayoutManager layout = new GridLayoutManager(this, 2);
        layout.setSpanCount(2);
        categoriesList.setLayoutManager(layout);
        RecyclerUtil.setupRecyclerView(categoriesList);
        // Fixed size lets the RecyclerView skip re-measuring itself when the adapter contents
        // change.
        categoriesList.setHasFixedSize(true);

        // Started last, so the task never finds a field still null. The empty array means no
        // arguments are passed.
        new BackgroundTask(1, CategoriesActivity.this).execute(new String[0]);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                AppUtils.goHome(CategoriesActivity.this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onDestroy() {
        // Cancelling a dialog that is still showing keeps it from outliving its window when the
        // activity goes away.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }
    /**
     * Built when the object is constructed, holding this activity and index 0.
     */
    public final IndexedAction loadCallback = new IndexedAction(
        CategoriesActivity.this, 0);

    /**
     * With items present, shows the grid, hides the error container and, on TV, moves focus to the
     * grid. With items empty, it hides the grid and shows the error layout instead.
     */
    public final void showContentOrEmpty() {
        if (!items.isEmpty()) {
            categoriesList.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            if (AppUtils.isTvDevice(CategoriesActivity.this)) {
                categoriesList.requestFocus();
            }
            return;
        }
        categoriesList.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.VISIBLE);
        // Clears any earlier error view first, so repeated calls with an empty list leave exactly
        // one error view.
        emptyContainer.removeAllViews();
        // "layout_inflater" is the platform's layout inflater service name. The null root means no
        // parent layout params are applied when inflating.
        View errorView =
            ((LayoutInflater) getSystemService("layout_inflater"))
                .inflate(
                    R.layout.fragment_error_reload,
                    null);
        // Only the message is hidden, so the rest of the error layout still shows.
        errorView.findViewById(R.id.error_message).setVisibility(View.GONE);
        emptyContainer.addView(errorView);
    }
}
