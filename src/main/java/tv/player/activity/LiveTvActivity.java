/*
 * Drives a landscape screen that shows a list of categories beside a paged grid of catalog
 * entries. onCreate wires the views, the grid and list layout managers, the page buttons and a
 * scroll listener, allocates the item and category lists, and then posts a deferred start-up
 * action. selectCategory records the chosen position and id, cancels any running load, clears the
 * items, works out categoryType from the id and posts a follow-up action. loadData starts a
 * ChannelLoadTask with currentPage, categoryId and categoryType and keeps it in loadTask. items
 * and categories stay null until onCreate runs, so any method that reads them needs onCreate to
 * have run first.
 */
package tv.player.activity;

import app.adapter.FilterAdapter;
import app.adapter.ChannelAdapter;
import app.callbacks.ActionCallback;
import app.callbacks.ActivityClickListener;
import app.callbacks.ActivityHolder;
import app.callbacks.DelayedAction;
import app.callbacks.IndexedAction;
import app.common.TaggedListener;
import app.task.ChannelLoadTask;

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

public class LiveTvActivity extends AppCompatActivity {

    /**
     * Assigned 0 in the static initializer at the end of the class.
     */
    public static final int DEFAULT_VALUE;

    public ProgressBar progressBar;

    /**
     * Grid of catalog entries; onCreate also stores this same view in recyclerView and
     * contentView, so all three fields refer to one widget.
     */
    public RecyclerView catalogRecycler;
    public RecyclerView recyclerView;
    public View contentView;

    public RecyclerView categoryRecycler;

    public FilterAdapter filterAdapter;

    public LoadingDialog loadingDialog;

    public RequestHelper requestHelper;

    public FrameLayout emptyContainer;

    /**
     * Built once in the constructor with this activity and the value 3; it is final, so it is
     * never replaced.
     */
    public final IndexedAction indexedAction;

    /**
     * Null until onCreate; selectCategory clears it, and updateEmptyState chooses the visible view
     * by whether it is empty.
     */
    public ArrayList items = null;
    /**
     * Null until onCreate; its entries are cast to CategoryItem, whose id and lock fields drive
     * selection and locking.
     */
    public ArrayList categories = null;

    /**
     * Id of the selected category, which is passed to every load task; it starts as "0" and is
     * replaced in selectCategory.
     */
    public String categoryId = "0";

    /**
     * Set in selectCategory from the category id: 1, 2 or 3 for "01", "02" or "03", and 0 for
     * anything else.
     */
    public int categoryType = 0;

    public Boolean isCategoryChanged = Boolean.FALSE;
    public Boolean isLoading = Boolean.FALSE;
    public Boolean isLastPage = Boolean.FALSE;
    public Boolean isLoadingMore = Boolean.FALSE;

    /**
     * Most recent load task, kept so that a new category choice or onDestroy can cancel it; null
     * before the first loadData.
     */
    public ChannelLoadTask loadTask = null;

    public ChannelAdapter adapter;

    public Boolean isPaused;

    public Boolean isCancelled;

    public int currentPage;

    public int selectedIndex;

    /**
     * currentPage starts at 1 and selectedIndex at the first category.
     */
    public LiveTvActivity() {
        Boolean bool = Boolean.FALSE;
        this.isPaused = bool;
        this.isCancelled = bool;
        this.currentPage = 1;
        this.selectedIndex = 0;
        this.indexedAction = new IndexedAction(this, 3);
    }

    /**
     * Only the latest task is kept in loadTask, so that task is the one selectCategory or
     * onDestroy cancels; its results go to a TaggedListener built with tag 13.
     */
    public final void loadData() {
        ChannelLoadTask channelLoadTask = new ChannelLoadTask(this, this.currentPage, this.categoryId, this.categoryType, new TaggedListener(13, this));
        this.loadTask = channelLoadTask;
        channelLoadTask.execute(new String[0]);
    }

    // Opens the selected category, asking for access first when it is locked
    public final void openSelectedCategory() {
        // selectedIndex must be a valid index into categories; ArrayList.get throws
        // IndexOutOfBoundsException otherwise, for example when the list is still empty.
        if (AppUtils.isLocked(((CategoryItem) this.categories.get(this.selectedIndex)).lock)) {
            new ContentStore(this, this.selectedIndex, new ActionCallback(this, 4));
        } else {
            // A zero delay still defers the action until the message this thread's looper is
            // running now has finished.
            new Handler().postDelayed(new DelayedAction(this, 0), 0L);
        }
    }

    public final void selectCategory(int position) {
        // An out-of-range position returns before any state changes; for example, position 5 with
        // five categories is ignored.
        if (position < 0 || position >= this.categories.size()) return;
        this.selectedIndex = position;
        this.categoryId = ((CategoryItem) this.categories.get(position)).id;
        this.filterAdapter.setSelectedPosition(position);
        // Cancellation with interruption is requested for the previous category's task; a null
        // task means no load has been started yet.
        ChannelLoadTask channelLoadTask = this.loadTask;
        if (channelLoadTask != null) {
            channelLoadTask.cancel(true);
        }
        this.isCategoryChanged = Boolean.TRUE;
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        // The adapter is notified after the clear so the grid drops the old rows; it may still be
        // null if no adapter has been set yet.
        ChannelAdapter channelAdapter = this.adapter;
        if (channelAdapter != null) {
            channelAdapter.notifyDataSetChanged();
        }
        // The category id selects the type passed to the load task
        String str = ((CategoryItem) this.categories.get(position)).id;
        // Matching is exact string equality: "02" gives categoryType 2, while "2" or "0" fall
        // through to the default of 0.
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
        // Posted rather than run inline, so it runs only after this method and the adapter update
        // have returned.
        new Handler().postDelayed(new DelayedAction(this, 2), 0L);
    }

    /**
     * Shows the catalog when items has entries, otherwise exactly one empty-list view.
     */
    public final void updateEmptyState() {
        if (this.items.isEmpty()) {
            this.catalogRecycler.setVisibility(View.GONE);
            this.emptyContainer.setVisibility(View.VISIBLE);
            // Clearing the container before adding keeps repeated calls from stacking views; the
            // layout is inflated with no parent and then attached.
            this.emptyContainer.removeAllViews();
            this.emptyContainer.addView(((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.include_empty_post, null));
            return;
        }
        this.catalogRecycler.setVisibility(View.VISIBLE);
        this.emptyContainer.setVisibility(View.GONE);
    }

    @Override
    public final int setContentViewID() {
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
        titleTextView.setText(getString(R.string.live_tv_label));

        View toolbarBackground = findViewById(R.id.relToolbarBackground);
        int backgroundResId = AppUtils.getBackgroundRes(this);
        toolbarBackground.setBackgroundResource(backgroundResId);

        findViewById(R.id.imgToolbarBack).setOnClickListener(new ActivityClickListener(this, 0));
        if (AppUtils.isTvDevice(this)) {
            // 8 is View.GONE, so on a TV device the back image takes no space and the back key
            // handled in onKeyDown is the way out.
            findViewById(R.id.imgToolbarBack).setVisibility(8);
        }

        this.progressBar = findViewById(R.id.progress);
        this.emptyContainer = findViewById(R.id.containerEmptyList);
        this.catalogRecycler = findViewById(R.id.recyclerCatalog);
        this.recyclerView = this.catalogRecycler;
        this.contentView = this.catalogRecycler;
        this.categoryRecycler = findViewById(R.id.recyclerCategory);
        this.loadingDialog = new LoadingDialog(this);
        this.requestHelper = new RequestHelper(this, 4, new ActionCallback(this, 1));

        // Created with one span and then set to 5 columns on non-TV devices or 6 on TV devices.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        int spanCount = !AppUtils.isTvDevice(this) ? 5 : 6;
        gridLayoutManager.setSpanCount(spanCount);

        this.catalogRecycler.setLayoutManager(gridLayoutManager);
        RecyclerUtil.prepare(this.catalogRecycler);
        this.catalogRecycler.setHasFixedSize(true);
        this.catalogRecycler.addOnScrollListener(new ActivityHolder(this, gridLayoutManager, 2));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.categoryRecycler.setLayoutManager(linearLayoutManager);
        RecyclerUtil.prepare(this.categoryRecycler);
        this.categoryRecycler.setHasFixedSize(true);

        View prevPageButton = findViewById(R.id.imgPrevPage);
        prevPageButton.setOnClickListener(new ActivityClickListener(this, 1));

        View nextPageButton = findViewById(R.id.imgNextPage);
        nextPageButton.setOnClickListener(new ActivityClickListener(this, 2));

        // The lists are allocated here, just before the start-up action is posted, so that action
        // and the callbacks after it find them non-null.
        this.items = new ArrayList<>();
        this.categories = new ArrayList<>();

        new Handler().postDelayed(new DelayedAction(this, 1), 0L);
    }

    @Override
    public final void onDestroy() {
        LoadingDialog progressDialog;
        progressDialog = this.loadingDialog;
        // The dialog is cancelled only if it is showing; a dialog that was never shown is left as
        // it is.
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
     * Only key-down events are handled here. 4 is the back key and closes the activity; the menu key
     * opens the home screen. Key-up events and all other keys go to the superclass.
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
