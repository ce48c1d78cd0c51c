/*
 * Drives a landscape screen with a five-column grid of items beside a vertical filter list,
 * loading data through PagedLoadTask. onCreate builds both lists and attaches click listeners and
 * a grid scroll listener that are each handed this activity. It then posts a start-up runnable
 * that runs only after onCreate returns. selectCategory sets filterValue from the chosen category,
 * cancels the last task, empties items and posts a follow-up, or shows a toast when no choice can
 * be made. loadData starts a task from page and filterValue, and updateEmptyState swaps the grid
 * for a placeholder when items is empty.
 */
package tv.player.activity;

import app.callbacks.ActivityHolder;
import app.callbacks.IndexedAction;
import callbacks.LoadRunnable;
import callbacks.PlaylistButtonClickListener;
import callbacks.SelectRunnable;

import app.adapter.FilterAdapter;
import app.adapter.ChannelAdapter;

import app.task.PagedLoadTask;

import model.CategoryItem;

import app.common.TaggedListener;

import recycler.RecyclerUtil;

import dialog.LoadingDialog;

import toast.ToastUtils;

import tv.player.R;
import tv.player.util.AppUtils;

import android.content.Context;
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

public class FilterPlaylistActivity extends AppCompatActivity {

    public static final int DEFAULT_MODE = 0;

    public RecyclerView gridRecycler;
    /**
     * After onCreate, recyclerView and contentView point to the same grid view as gridRecycler.
     */
    public RecyclerView recyclerView;
    public View contentView;
    public RecyclerView filterRecycler;
    public ProgressBar progressBar;
    public FrameLayout emptyContainer;
    public LoadingDialog loadingDialog;

    public FilterAdapter categoryAdapter;
    public ChannelAdapter adapter;

    public ArrayList items;
    public ArrayList<CategoryItem> categories;
    /**
     * Keeps the last task started by loadData so selectCategory can cancel it; it is null until
     * the first load.
     */
    public PagedLoadTask loadTask;

    public Boolean isLoading = false;
    public Boolean isLoadingMore = false;
    public Boolean isLastPage = false;

    /**
     * page and filterValue are passed unchanged to each PagedLoadTask, and selectCategory
     * overwrites filterValue with the chosen category's id.
     */
    public int page = 1;
    public String filterValue = "";

    /**
     * Index of the highlighted category, starting at 0 and overwritten on each successful
     * selectCategory call.
     */
    public int selectedPosition = 0;

    @Override
    public final int setContentViewID() {
        return R.layout.activity_filter;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        AppUtils.setupWindow(this);
        AppUtils.hideSystemUi(this);
        AppUtils.applyTheme(this);

        findViewById(R.id.root).setBackgroundResource(AppUtils.getBackgroundRes(this));

        // The back control keeps its click listener on tablets even though GONE hides it and frees
        // its layout space.
        findViewById(R.id.top_back).setOnClickListener(new PlaylistButtonClickListener(this, 0));
        if (AppUtils.isTablet(this)) {
            findViewById(R.id.top_back).setVisibility(View.GONE);
        }

        loadingDialog = new LoadingDialog(this);

        items = new ArrayList<>();
        categories = new ArrayList<CategoryItem>();

        ((TextView) findViewById(R.id.title)).setText(getString(R.string.filter));

        progressBar = findViewById(R.id.progress_bar);
        emptyContainer = findViewById(R.id.empty_container);

        gridRecycler = findViewById(R.id.recycler_grid);
        recyclerView = gridRecycler;
        contentView = gridRecycler;
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        // The constructor's span of 1 is replaced with a fixed 5 columns, so 12 items fill two
        // full rows of 5 plus a third row of 2.
        layoutManager.setSpanCount(5);
        gridRecycler.setLayoutManager(layoutManager);
        RecyclerUtil.setupRecyclerView(gridRecycler);
        // setHasFixedSize(true) tells RecyclerView that adapter content changes never resize the
        // view itself, so it can skip re-laying out its parent.
        gridRecycler.setHasFixedSize(true);
        // The scroll listener receives this activity together with the same layout manager
        // instance set on the grid just above.
        gridRecycler.addOnScrollListener(new ActivityHolder(this, layoutManager, 1));

        filterRecycler = findViewById(R.id.recycler_filter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        filterRecycler.setLayoutManager(linearLayoutManager);
        RecyclerUtil.setupRecyclerView(filterRecycler);
        filterRecycler.setHasFixedSize(true);

        findViewById(R.id.settings_button).setOnClickListener(new PlaylistButtonClickListener(this, 1));

        // A no-argument Handler uses the current thread's Looper, the main thread here. A 0 ms
        // delay still only queues the runnable, so it runs after onCreate and the current message
        // complete.
        new Handler().postDelayed(new LoadRunnable(this, 0), 0);

        // INVISIBLE hides the refresh control while keeping its space in the layout.
        findViewById(R.id.refresh_button).setVisibility(View.INVISIBLE);
    }

    /**
     * Each call creates a fresh task from the current page and filterValue and stores it in
     * loadTask, replacing the earlier reference.
     */
    public final void loadData() {
        loadTask = new PagedLoadTask(this, page, filterValue, new TaggedListener(11, this));
        loadTask.execute();
    }

    /**
     * A choice is made only when categories is non-empty and position is below its size. With 4
     * categories, position 4 shows the no-category toast and leaves all state as it was.
     * categoryAdapter must already be assigned, as it is used without a null check.
     */
    public final void selectCategory(int position) {
        if (!categories.isEmpty() && position < categories.size()) {
            selectedPosition = position;
            filterValue = categories.get(position).id;
            categoryAdapter.setSelectedPosition(position);

            // The old task is cancelled and items emptied before notifyDataSetChanged, so the
            // adapter learns of the change only once the list is already empty.
            if (loadTask != null) loadTask.cancel(true);
            if (!items.isEmpty()) items.clear();
            if (adapter != null) adapter.notifyDataSetChanged();

            // isLoading is raised before the follow-up runnable is queued, so it already reads
            // true while that runnable is pending.
            isLoading = true;
            new Handler().postDelayed(new SelectRunnable(this, position, 0), 0);
        } else {
            ToastUtils.show(this, getString(R.string.no_category), 0);
        }
    }

    /**
     * Being a field initializer, this runs during construction, before onCreate, so the action is
     * bound to the activity before any views exist.
     */
    public final IndexedAction indexedAction = new IndexedAction(this, 2);

    /**
     * Shows the grid when items has entries; otherwise it hides the grid and puts a newly inflated
     * placeholder, with its button hidden, into emptyContainer.
     */
    public final void updateEmptyState() {
        if (!items.isEmpty()) {
            gridRecycler.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            gridRecycler.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Existing children are removed first, so repeated calls with an empty list never
            // stack placeholders.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent, inflate returns the layout's root detached, and addView then
            // attaches it to the container.
            View view = inflater.inflate(R.layout.empty_container, null);
            view.findViewById(R.id.empty_button).setVisibility(View.GONE);
            emptyContainer.addView(view);
        }
    }

    @Override
    public final void onDestroy() {
        // The dialog is cancelled only if it is currently showing, and this happens before
        // super.onDestroy runs.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // BACK finishes the screen and MENU goes through AppUtils.goHome. Other keys and actions
        // go to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    return true;
                case KeyEvent.KEYCODE_MENU:
                    AppUtils.goHome(this);
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
