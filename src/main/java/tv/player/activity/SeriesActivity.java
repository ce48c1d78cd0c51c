/*
 * Browses series by category: a vertical category list, a paged grid of results, and an empty view
 * when the grid has nothing. onCreate wires the views, creates the episodes and items lists, and
 * then posts SeriesTask code 1. SeriesTask, SeriesCallbacks, MultiCallback and ActivityHolder hold
 * this activity plus an integer code and call back into its public fields and methods.
 * selectCategory resets the state for a new category and posts SeriesTask code 0. fetchEpisodes
 * starts a ListLoadTask from the current page, category id and category type. Several field pairs
 * name the same object (items and categories, seasonList and categoryList, clickListener and
 * searchWatcher), so a change through one name is seen through the other.
 */
package tv.player.activity;

import tv.player.callbacks.MultiCallback;

import app.callbacks.ActivityHolder;
import app.callbacks.IndexedAction;
import app.callbacks.SeriesCallbacks;
import app.callbacks.SeriesClickListener;
import app.callbacks.SeriesTask;

import app.adapter.CategoryAdapter;
import app.adapter.MenuListAdapter;

import app.task.ListLoadTask;

import recycler.RecyclerUtil;

import model.CategoryItem;

import dialog.LoadingDialog;

import request.RequestHelper;
import database.ContentStore;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tv.player.util.AppCompatActivity;
import tv.player.R;
import tv.player.util.AppUtils;

public class SeriesActivity extends AppCompatActivity {

    public static final int DEFAULT_SERIES_STATE = 0;

    /**
     * Set to TRUE by selectCategory when a new category's load starts.
     */
    public Boolean loading = Boolean.FALSE;
    public ListLoadTask fetchTask;
    public MenuListAdapter episodeFetcher;
    public CategoryAdapter categoryAdapter;
    public RecyclerView episodeGrid, seasonList;
    public Boolean pendingReload = Boolean.FALSE;
    public Boolean refreshing = Boolean.FALSE;
    /**
     * Passed to each ListLoadTask. It starts at 1 and nothing in this class changes it.
     */
    public int pageNumber = 1;
    public LoadingDialog progressDialog;
    /**
     * Raw lists, null until onCreate creates them. items holds CategoryItem objects, which
     * launchPlayer and selectCategory cast to.
     */
    public ArrayList episodes, items;
    public ArrayList categories;
    public RecyclerView categoryList;
    public RequestHelper requestManager;
    public FrameLayout emptyContainer;
    /**
     * Holds "0" until selectCategory copies in the id of the chosen item.
     */
    public String categoryId = "0";
    /**
     * Derived from the category id in selectCategory, then passed to ListLoadTask.
     */
    public int categoryType = 0;
    public ProgressBar loadingBar;
    /**
     * Starts at 1. selectCategory overwrites it only for an index that is in range.
     */
    public int selectedIndex = 1;

    /**
     * One IndexedAction (code 7) serves both clickListener and searchWatcher.
     */
    public final IndexedAction clickListener = new IndexedAction(this, 7);
    public final IndexedAction searchWatcher = clickListener;

    @Override
    public final int setContentViewID() {
        return R.layout.activity_series;
    }

    /** Loads the next page (scroll paging). */
    public final void loadData() {
        fetchEpisodes();
    }

    public final void fetchEpisodes() {
        // Only the latest task is kept in fetchTask, and it is the one selectCategory cancels.
        fetchTask = new ListLoadTask(this, pageNumber, categoryId, categoryType, new MultiCallback(15, this));
        fetchTask.execute();
    }

    public final void launchPlayer() {
        // Precondition: items holds a CategoryItem at selectedIndex. The branch depends on that
        // item's lock flag.
        if(AppUtils.isLocked(((CategoryItem) items.get(selectedIndex)).lock)){
            new ContentStore(SeriesActivity.this, selectedIndex, new SeriesCallbacks(this, 4));
        } else {
            new Handler().postDelayed(new SeriesTask(this, 2), 0);
        }
    }

    public final void selectCategory(int index) {
        // An out-of-range index changes nothing. For example, with one category loaded and
        // selectedIndex still 1, loadItems does nothing.
        if (index >= 0 && index < items.size()) {
            selectedIndex = index;
            categoryId = ((CategoryItem) items.get(index)).id;
            categoryAdapter.h(index);
            // The running fetch is cancelled before the list is cleared and a new load is posted.
            if (fetchTask != null) fetchTask.cancel(true);
            loading = Boolean.TRUE;
            // The grid is emptied and notified at once, so it does not show the old category while
            // the new one loads. episodeFetcher is null-checked because onCreate does not set it.
            if (!episodes.isEmpty()) {
                episodes.clear();
            }

            if (episodeFetcher != null) {
                episodeFetcher.notifyDataSetChanged();
            }

            // Only exact ids map to a type: "01"→1, "02"→2, "03"→3, and any other id gives 0. For
            // example, id "02" sets categoryType 2, and id "2" sets 0.
            switch (((CategoryItem) items.get(index)).id) {
                case "01":
                    categoryType = 1;
                    break;
                case "02":
                    categoryType = 2;
                    break;
                case "03":
                    categoryType = 3;
                    break;
                default:
                    categoryType = 0;
                    break;
            }
            // Posted rather than called, so the reset above is finished before SeriesTask code 0
            // runs.
            new Handler().postDelayed(new SeriesTask(this, 0), 0);
        }
    }

    /** The category list could not be loaded: shows the empty view. */
    public final void onLoadFailed() {
        updateEmptyState();
    }

    /** Opens the category at selectedIndex (set by the category loader). */
    public final void loadItems() {
        selectCategory(selectedIndex);
    }

    public final void updateEmptyState() {
        // Shows the grid when episodes has entries; otherwise it shows the empty view.
        if (!episodes.isEmpty()) {
            episodeGrid.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            episodeGrid.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Old children are removed before a fresh no-contents layout is inflated, so repeated
            // calls leave exactly one copy in the container.
            emptyContainer.removeAllViews();
            View emptyLayout = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.no_contents_layout, null);
            emptyContainer.addView(emptyLayout);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupWindow(this);
        AppUtils.applyTheme(this);
        AppUtils.applyLocale(this);

        ((TextView) findViewById(R.id.title)).setText(getString(R.string.action_series));

        findViewById(R.id.rootView).setBackgroundResource(AppUtils.getBackgroundRes(this));
        View backBtn = findViewById(R.id.back_btn);
        if (backBtn != null) {
            backBtn.setOnClickListener(new SeriesClickListener(this, 0));
            // On a TV the on-screen back button is hidden, and the remote's back key is handled in
            // onKeyDown.
            if (AppUtils.isTvDevice(this)) {
                backBtn.setVisibility(View.GONE);
            }
        }

        loadingBar = findViewById(R.id.loading_bar);
        emptyContainer = findViewById(R.id.no_stream_layout);
        episodeGrid = findViewById(R.id.streams_list);
        seasonList = findViewById(R.id.categories_list);
        categoryList = seasonList;
        progressDialog = new LoadingDialog(this);
        // Request results come back through SeriesCallbacks code 1.
        requestManager = new RequestHelper(this, 4, new SeriesCallbacks(this, 1));

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        // 7 columns on a TV, 6 otherwise. This replaces the span of 1 given to the constructor.
        gridLayoutManager.setSpanCount(AppUtils.isTvDevice(this) ? 7 : 6);
        episodeGrid.setLayoutManager(gridLayoutManager);
        RecyclerUtil.setupRecyclerView(episodeGrid);
        episodeGrid.setHasFixedSize(true);
        // The scroll listener gets the grid's layout manager (code 6) so it can track the scroll
        // position.
        episodeGrid.addOnScrollListener(new ActivityHolder(this, gridLayoutManager, 6));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        seasonList.setLayoutManager(linearLayoutManager);
        RecyclerUtil.setupRecyclerView(seasonList);
        seasonList.setHasFixedSize(true);

        findViewById(R.id.previous_episode_btn).setOnClickListener(new SeriesClickListener(this, 1));
        findViewById(R.id.next_episode_btn).setOnClickListener(new SeriesClickListener(this, 2));

        // Both lists must exist before SeriesTask code 1 runs, because selectCategory and
        // updateEmptyState use them without null checks.
        episodes = new ArrayList<>();
        items = new ArrayList<>();
        categories = items;
        // Posted, so it runs only after onCreate has finished wiring all the views.
        new Handler().postDelayed(new SeriesTask(this, 1), 0);
    }

    @Override
    public final void onDestroy() {
        // A dialog still showing is cancelled so its window is not left on a destroyed activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Back finishes this screen directly, with no exit dialog, and Menu goes home.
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
