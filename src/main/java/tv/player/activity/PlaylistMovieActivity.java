/*
 * Landscape browser with a vertical list of categories beside a paged grid (titled with the
 * videos_vod string), and an empty placeholder when the grid has no rows. onCreate wires the
 * views, a RequestHelper and a scroll listener, then posts PlaylistMovieTask mode 1 to the main
 * thread. selectCategory clears the grid for the new category and posts mode 0. checkAndOpen
 * routes a locked category through ContentStore and otherwise posts mode 3. fetchPage runs a
 * PagedLoadTask for the current page and categoryId, which reports to TaggedListener code 17. The
 * helper classes get this activity and can reach its public fields.
 */
package tv.player.activity;

import app.callbacks.ActivityHolder;
import app.callbacks.IndexedAction;
import app.callbacks.PlaylistMovieCallbacks;
import app.callbacks.PlaylistMovieClickListener;
import app.callbacks.PlaylistMovieTask;

import app.adapter.FilterAdapter;
import app.adapter.MovieAdapter;

import app.task.PagedLoadTask;

import model.CategoryItem;

import app.common.TaggedListener;

import recycler.RecyclerUtil;

import android.annotation.SuppressLint;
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

import dialog.LoadingDialog;

import request.RequestHelper;
import database.ContentStore;

import java.util.ArrayList;

import tv.player.util.AppCompatActivity;
import tv.player.R;
import tv.player.util.AppUtils;

public class PlaylistMovieActivity extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;
    public static final int DEFAULT_SORT = DEFAULT_INDEX;
    public final IndexedAction onItemClickListener = new IndexedAction(this, 6);
    /**
     * Holds CategoryItem entries indexed by selectedIndex; selectCategory and checkAndOpen both
     * cast its elements to CategoryItem.
     */
    public ArrayList movieList;
    /**
     * Grid rows whose emptiness decides what updateEmptyState shows; items is the same list object
     * after onCreate.
     */
    public ArrayList displayedItems;
    public ArrayList items;
    public int selectedIndex = 0;
    public PagedLoadTask loadTask;
    /**
     * fetchPage passes page and categoryId to each new task; categoryId is empty until a category
     * is chosen.
     */
    public int page = 1;
    public String categoryId = "";
    public Boolean isLoading = false;
    public Boolean isLoadingMore = false;
    public Boolean isLastPage = false;
    public RecyclerView rvCategoryList;
    public FilterAdapter categoryAdapter;
    public LoadingDialog progressDialog;
    public ProgressBar progressBar;
    public MovieAdapter adapter;
    public RequestHelper callBackNetwork;
    public RecyclerView rv;
    public RecyclerView recyclerView;
    public View contentView;
    public FrameLayout tv_content_empty;

    /** Loads the next page (scroll paging). */
    public final void loadData() {
        fetchPage();
    }

    public final void fetchPage() {
        // loadTask keeps only the latest task, and that is the task selectCategory and onDestroy
        // cancel.
        loadTask = new PagedLoadTask(this, page, categoryId, new TaggedListener(17, this));
        loadTask.execute();
    }

    public final void updateEmptyState() {
        // Reads displayedItems at call time, so call it after the rows change; when there are no
        // rows, the placeholder is re-inflated and replaces any earlier one.
        if (!displayedItems.isEmpty()) {
            rv.setVisibility(View.VISIBLE);
            tv_content_empty.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.GONE);
            tv_content_empty.setVisibility(View.VISIBLE);
            tv_content_empty.removeAllViews();
            @SuppressLint("InflateParams") View vi = ((LayoutInflater) getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.empty, null);
            tv_content_empty.addView(vi);
        }
    }

    @Override
    public final void onCreate(Bundle b) {
        super.onCreate(b);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupWindow(PlaylistMovieActivity.this);
        AppUtils.hideSystemUi(PlaylistMovieActivity.this);
        AppUtils.keepScreenOn(PlaylistMovieActivity.this);
        findViewById(R.id.parentLayoutMain).setBackgroundResource(AppUtils.getBackgroundRes(this));

        final View vBack = findViewById(R.id.btn_exit);
        // The exit button may be absent from the layout; on TV it is hidden, and the remote's Back
        // key closes the screen.
        if (vBack != null) {
            vBack.setOnClickListener(new PlaylistMovieClickListener(this, 0));
            if (AppUtils.isTvDevice(PlaylistMovieActivity.this)) {
                vBack.setVisibility(View.GONE);
            }
        }

        ((TextView) findViewById(R.id.movie_category_title)).setText(getString(R.string.videos_vod));

        progressBar = findViewById(R.id.progress);
        tv_content_empty = findViewById(R.id.tv_content_empty);

        rv = findViewById(R.id.movies_rv);
        // rv, recyclerView and contentView refer to the one grid view.
        recyclerView = rv;
        contentView = rv;
        rvCategoryList = findViewById(R.id.categories_rv);
        progressDialog = new LoadingDialog(this);

        callBackNetwork = new RequestHelper(this, 4, new PlaylistMovieCallbacks(this, 1));

        // Begins with one column, then uses 7 columns on TV or 6 elsewhere before it is attached.
        final GridLayoutManager[] gridLayoutManager = {new GridLayoutManager(PlaylistMovieActivity.this, 1)};

        if (AppUtils.isTvDevice(PlaylistMovieActivity.this)){
            gridLayoutManager[0].setSpanCount(7);
        } else {
            gridLayoutManager[0].setSpanCount(6);
        }

        rv.setLayoutManager(gridLayoutManager[0]);
        RecyclerUtil.configure(rv);
        rv.setHasFixedSize(true);
        // The scroll listener shares this layout manager, so it works with the span count chosen
        // above.
        rv.addOnScrollListener(new ActivityHolder(PlaylistMovieActivity.this, gridLayoutManager[0], 5));

        rvCategoryList.setLayoutManager(new LinearLayoutManager(PlaylistMovieActivity.this));
        RecyclerUtil.configure(rvCategoryList);
        rvCategoryList.setHasFixedSize(true);

        findViewById(R.id.btn_left_category).setOnClickListener(new PlaylistMovieClickListener(PlaylistMovieActivity.this, 1));
        findViewById(R.id.btn_right_category).setOnClickListener(new PlaylistMovieClickListener(this, 2));

        // The category list starts empty, so every selectCategory call is ignored until entries
        // are added.
        displayedItems = new ArrayList<>();
        items = displayedItems;
        movieList = new ArrayList<>();

        // Posted with zero delay to the main thread, so the first task runs only after onCreate
        // has returned.
        new Handler().postDelayed(new PlaylistMovieTask(this, 1), 0);

    }

    public final void selectCategory(int index) {
        // Only indexes from 0 to size-1 are accepted; for example, -1 or an index equal to the
        // size leaves everything unchanged. categoryAdapter must be set before a valid index
        // arrives.
        if (index >= 0 && index < movieList.size()) {
            selectedIndex = index;
            categoryId = ((CategoryItem) movieList.get(index)).id;
            categoryAdapter.setSelectedPosition(index);
            // The old page task is cancelled and the grid cleared before the new load is posted,
            // so rows from two categories are never mixed.
            if (loadTask != null) loadTask.cancel(true);
            isLoading = true;
            if (!displayedItems.isEmpty()) displayedItems.clear();
            if (adapter != null) adapter.notifyDataSetChanged();
            new Handler().postDelayed(new PlaylistMovieTask(this, 0), 0);
        }
    }

    public final void checkAndOpen() {
        // selectedIndex must be valid for movieList, or get throws IndexOutOfBoundsException;
        // locked entries go to ContentStore with callback code 4, and unlocked ones post task mode
        // 3.
        if (AppUtils.isLocked(((CategoryItem) movieList.get(selectedIndex)).lock)) {
            new ContentStore(this, selectedIndex, new PlaylistMovieCallbacks(this, 4));
        } else {
            new Handler().postDelayed(new PlaylistMovieTask(this, 3), 0);
        }
    }

    @Override
    public final void onDestroy() {
        // The dialog is closed and the current page task is cancelled, so no load keeps running
        // after the screen is destroyed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        if (loadTask != null) loadTask.cancel(true);
        super.onDestroy();
    }

    @Override
    public final int setContentViewID() {
        return R.layout.activity_playlist_category;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is handled; Back and Menu consume the event, and any other key is
        // passed to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    return true;
                case KeyEvent.KEYCODE_MENU:
                    AppUtils.goHome(PlaylistMovieActivity.this);
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
