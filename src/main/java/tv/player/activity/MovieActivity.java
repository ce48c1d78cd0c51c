/*
 * Runs the movie screen: a landscape page with a category list beside a paged grid, built the same
 * way as the live TV screen but with its own adapter, load task and callbacks. onCreate sets up
 * the views, layout managers, page buttons and scroll listener, allocates the lists and posts a
 * deferred start-up action. selectCategory updates the selection and categoryType, cancels the
 * running load, empties the grid and posts a follow-up action, while loadData starts a
 * ListLoadTask with the current page, category id and type. items and categories are null until
 * onCreate has run, so methods that read them need onCreate to run first.
 */
package tv.player.activity;

import app.adapter.MovieAdapter;
import app.adapter.FilterAdapter;
import app.callbacks.ActivityHolder;
import app.callbacks.IndexedAction;
import app.callbacks.MovieCallback;
import app.callbacks.MovieClickListener;
import app.callbacks.MovieDelayedAction;
import app.common.TaggedListener;
import app.task.ListLoadTask;

import model.CategoryItem;

import recycler.RecyclerUtil;

import tv.player.R;
import tv.player.util.AppUtils;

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

import dialog.LoadingDialog;

import request.RequestHelper;
import database.ContentStore;

import java.util.ArrayList;

import tv.player.util.AppCompatActivity;

public class MovieActivity extends AppCompatActivity {

    /**
     * Assigned 0 in the static initializer at the end of the class.
     */
    public static final int DEFAULT_VALUE;

    public ProgressBar progressBar;

    /**
     * Grid of catalog entries; recyclerView and contentView are set to this same view in onCreate.
     */
    public RecyclerView catalogRecycler;
    public RecyclerView recyclerView;
    public View contentView;

    public RecyclerView categoryRecycler;
    public FilterAdapter filterAdapter;

    public LoadingDialog loadingDialog;

    public RequestHelper requestHelper;

    public FrameLayout emptyContainer;

    public final IndexedAction indexedAction;

    /**
     * Null until onCreate; cleared on each category change and read by updateEmptyState to pick
     * the catalog or the empty view.
     */
    public ArrayList items = null;

    /**
     * Null until onCreate; entries are cast to CategoryItem, and their id and lock fields are
     * read.
     */
    public ArrayList categories = null;
    public String categoryId = "0";

    /**
     * Worked out from the category id in selectCategory and passed to every ListLoadTask.
     */
    public int categoryType = 0;

    public Boolean isCategoryChanged = Boolean.FALSE;
    public Boolean isLoading = Boolean.FALSE;
    public Boolean isLastPage = Boolean.FALSE;
    public Boolean isLoadingMore = Boolean.FALSE;

    /**
     * Last task started by loadData, kept so that selectCategory and onDestroy can cancel it; null
     * until the first load.
     */
    public ListLoadTask loadTask = null;

    public MovieAdapter adapter;

    public Boolean isPaused;

    public Boolean isCancelled;

    public int currentPage;

    public int selectedIndex;

    public MovieActivity() {
        Boolean bool = Boolean.FALSE;
        this.isPaused = bool;
        this.isCancelled = bool;
        this.currentPage = 1;
        // Unlike the live TV screen, selection starts at 1, so if openSelectedCategory runs before
        // any selection it reads categories.get(1), which needs at least two entries.
        this.selectedIndex = 1;
        // Final and built once with this activity and the value 4.
        this.indexedAction = new IndexedAction(this, 4);
    }

    /**
     * Each call replaces loadTask with the new task, whose results reach a TaggedListener built
     * with tag 14.
     */
    public final void loadData() {
        ListLoadTask listLoadTask = new ListLoadTask(this, this.currentPage, this.categoryId, this.categoryType, new TaggedListener(14, this));
        this.loadTask = listLoadTask;
        listLoadTask.execute(new String[0]);
    }

    // Opens the selected category, asking for access first when it is locked
    public final void openSelectedCategory() {
        // ArrayList.get throws IndexOutOfBoundsException when selectedIndex is not below the
        // number of categories.
        if (AppUtils.isLocked(((CategoryItem) this.categories.get(this.selectedIndex)).lock)) {
            new ContentStore(this, this.selectedIndex, new MovieCallback(this, 4));
        } else {
            // A zero delay still runs the action later, after the current looper message ends,
            // rather than inside this call.
            new Handler().postDelayed(new MovieDelayedAction(this, 2), 0L);
        }
    }

    public final void selectCategory(int position) {
        // Positions outside 0 to size minus 1 leave every field unchanged; with three categories,
        // 3 and -1 are both ignored.
        if (position < 0 || position >= this.categories.size()) return;
        this.selectedIndex = position;
        this.categoryId = ((CategoryItem) this.categories.get(position)).id;
        this.filterAdapter.setSelectedPosition(position);
        ListLoadTask listLoadTask = this.loadTask;
        if (listLoadTask != null) {
            // The task for the old category is asked to cancel, with interruption, before the list
            // is emptied.
            listLoadTask.cancel(true);
        }
        this.isCategoryChanged = Boolean.TRUE;
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        MovieAdapter movieAdapter = this.adapter;
        // Notifying after the clear makes the grid show no rows; a null adapter means none has
        // been attached yet.
        if (movieAdapter != null) {
            movieAdapter.notifyDataSetChanged();
        }
        // The category id selects the type passed to the load task
        String str = ((CategoryItem) this.categories.get(position)).id;
        // Exact string match: "03" gives categoryType 3, while any other id, including "3", gives
        // 0.
        switch (str) {
            case "01":
                this.categoryType = 1;
                break;
            case "02":
                this.categoryType = 2;
                break;
            case "03":
                this.categoryType = 3;
                break;
            default:
                this.categoryType = 0;
                break;
        }
        // Deferred with a zero delay, so it runs only after selectCategory returns.
        new Handler().postDelayed(new MovieDelayedAction(this, 0), 0L);
    }

    /**
     * Shows the catalog when items has entries, otherwise a single empty-list view.
     */
    public final void updateEmptyState() {
        if (this.items.isEmpty()) {
            this.catalogRecycler.setVisibility(View.GONE);
            this.emptyContainer.setVisibility(View.VISIBLE);
            // Removing old children first leaves exactly one inflated empty view however often
            // this runs.
            this.emptyContainer.removeAllViews();
            this.emptyContainer.addView(((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.include_empty_post, null));
            return;
        }
        this.catalogRecycler.setVisibility(View.VISIBLE);
        this.emptyContainer.setVisibility(View.GONE);
    }

    @Override
    public final int setContentViewID() {
        // Returns the same layout resource that LiveTvActivity uses, and onCreate looks up its
        // views by the same ids.
        return R.layout.activity_live_tv;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE.
        int requestedOrientation = 0;
        setRequestedOrientation(requestedOrientation);
        AppUtils.setupWindow(this);
        AppUtils.hideSystemUi(this);
        AppUtils.keepScreenOn(this);

        TextView titleTextView = findViewById(R.id.txtToolbarTitle);
        titleTextView.setText(getString(R.string.movie_label));

        View toolbarBackground = findViewById(R.id.relToolbarBackground);
        toolbarBackground.setBackgroundResource(AppUtils.getBackgroundRes(this));

        View backButton = findViewById(R.id.imgToolbarBack);
        // The back image is looked up once and null-checked; if it is missing, both the listener
        // and the TV hiding are skipped.
        if (backButton != null) {
            backButton.setOnClickListener(new MovieClickListener(this, 0));
            if (AppUtils.isTvDevice(this)) {
                // 8 is View.GONE; on TV devices the back key handled in onKeyDown closes the
                // screen instead.
                backButton.setVisibility(8);
            }
        }

        this.progressBar = findViewById(R.id.progress);
        this.emptyContainer = findViewById(R.id.containerEmptyList);
        this.catalogRecycler = findViewById(R.id.recyclerCatalog);
        this.recyclerView = this.catalogRecycler;
        this.contentView = this.catalogRecycler;
        this.categoryRecycler = findViewById(R.id.recyclerCategory);
        this.loadingDialog = new LoadingDialog(this);
        this.requestHelper = new RequestHelper(this, 4, new MovieCallback(this, 1));

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        // Six columns on non-TV devices and seven on TV devices, replacing the single span given
        // to the constructor.
        int spanCount = !AppUtils.isTvDevice(this) ? 6 : 7;
        gridLayoutManager.setSpanCount(spanCount);

        this.catalogRecycler.setLayoutManager(gridLayoutManager);
        RecyclerUtil.prepare(this.catalogRecycler);
        this.catalogRecycler.setHasFixedSize(true);
        this.catalogRecycler.addOnScrollListener(new ActivityHolder(this, gridLayoutManager, 3));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.categoryRecycler.setLayoutManager(linearLayoutManager);
        RecyclerUtil.prepare(this.categoryRecycler);
        this.categoryRecycler.setHasFixedSize(true);

        View prevPageButton = findViewById(R.id.imgPrevPage);
        prevPageButton.setOnClickListener(new MovieClickListener(this, 1));

        View nextPageButton = findViewById(R.id.imgNextPage);
        nextPageButton.setOnClickListener(new MovieClickListener(this, 2));

        // Allocated just before the start-up action is posted, so that action and the later
        // callbacks find non-null lists.
        this.items = new ArrayList<>();
        this.categories = new ArrayList<>();

        new Handler().postDelayed(new MovieDelayedAction(this, 1), 0L);
    }

    @Override
    public final void onDestroy() {
        LoadingDialog progressDialog;
        progressDialog = this.loadingDialog;
        // Only a dialog that is currently showing is cancelled.
        if (progressDialog != null && progressDialog.isShowing()) {
            this.loadingDialog.cancel();
        }
        // A page still loading would call back into the destroyed screen.
        if (this.loadTask != null) {
            this.loadTask.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * Only key-down events are handled here. 4 is the back key and finishes the activity; the menu key
     * opens the home screen. Key-up events and all other keys fall through to the superclass.
     */
    @Override
    public final boolean onKeyDown(int exIndex, KeyEvent dataList) {
        // Action 0 is KeyEvent.ACTION_DOWN.
        if (dataList.getAction() == 0) {
            if (exIndex == 4) {
                finish();
                return true;
            }
            if (exIndex == KeyEvent.KEYCODE_MENU) {
                AppUtils.goHome(this);
                return true;
            }
        }
        return super.onKeyDown(exIndex, dataList);
    }

    static {
        DEFAULT_VALUE = 0;
    }
}
