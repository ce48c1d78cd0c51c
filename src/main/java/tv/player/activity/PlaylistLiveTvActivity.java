/*
 * Landscape browser with a vertical list of categories beside a paged grid (titled with the
 * tv_channels string), and an empty placeholder when the grid has no rows. onCreate builds the
 * views, a RequestHelper and a scroll listener, then posts PlaylistLiveTvTask mode 2 to the main
 * thread. selectCategory resets the grid for a new category and posts mode 0. checkAndOpen either
 * goes through ContentStore for a locked category or posts mode 4. fetchPage runs a PagedLoadTask
 * for the current page and categoryId, which reports to TaggedListener code 16. The helper classes
 * get this activity and can reach its public fields.
 */
package tv.player.activity;

import app.callbacks.ActivityHolder;
import app.callbacks.IndexedAction;
import app.callbacks.PlaylistLiveTvCallbacks;
import app.callbacks.PlaylistLiveTvClickListener;
import app.callbacks.PlaylistLiveTvTask;

import app.adapter.FilterAdapter;
import app.adapter.ChannelAdapter;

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

public class PlaylistLiveTvActivity extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;
    public static final int DEFAULT_SORT = DEFAULT_INDEX;
    public final IndexedAction onItemClickListener = new IndexedAction(this, 5);

    /**
     * Holds CategoryItem entries; selectedIndex points into it, and both selectCategory and
     * checkAndOpen cast its elements to CategoryItem.
     */
    public ArrayList channelList;
    /**
     * Rows whose emptiness decides what updateEmptyState shows; after onCreate, items refers to
     * this same list object, so clearing one clears the other.
     */
    public ArrayList displayedItems;
    public ArrayList items;
    public int selectedIndex = 0;
    public Boolean isLoading = false;
    public FilterAdapter filterAdapter;
    public PagedLoadTask loadTask;
    /**
     * fetchPage reads page and categoryId each time it builds a task; categoryId stays empty until
     * selectCategory sets it from the chosen entry.
     */
    public int page = 1;
    public String categoryId = "";
    public Boolean isLoadingMore = false;
    public ChannelAdapter adapter;
    public Boolean scrollToFirst = true;
    public Boolean isLastPage = false;
    public ProgressBar progressBar;
    public RecyclerView rvFilterOptionList;
    public LoadingDialog progressDialog;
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
        // Only the newest task is kept in loadTask, and that one is the task selectCategory and
        // onDestroy cancel.
        loadTask = new PagedLoadTask(this, page, categoryId, new TaggedListener(16, this));
        loadTask.execute();
    }

    public final void updateEmptyState() {
        // Checks displayedItems, so call it after the rows have been filled or cleared; with no
        // rows the placeholder is rebuilt from the empty layout on every call.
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
        AppUtils.setupWindow(PlaylistLiveTvActivity.this);
        AppUtils.hideSystemUi(PlaylistLiveTvActivity.this);
        AppUtils.keepScreenOn(PlaylistLiveTvActivity.this);
        findViewById(R.id.parentLayoutMain).setBackgroundResource(AppUtils.getBackgroundRes(this));


        final View vBack = findViewById(R.id.btn_exit);
        // The exit button is optional in the layout, and on TV it is hidden, so the remote's Back
        // key is the way out.
        if (vBack != null) {
            vBack.setOnClickListener(new PlaylistLiveTvClickListener(this, 0));
            if (AppUtils.isTvDevice(PlaylistLiveTvActivity.this)) {
                vBack.setVisibility(View.GONE);
            }
        }
        ((TextView) findViewById(R.id.movie_category_title)).setText(getString(R.string.tv_channels));

        progressBar = findViewById(R.id.progress);
        tv_content_empty = findViewById(R.id.tv_content_empty);

        rv = findViewById(R.id.movies_rv);
        // rv, recyclerView and contentView all refer to the same grid view.
        recyclerView = rv;
        contentView = rv;
        rvFilterOptionList = findViewById(R.id.categories_rv);
        progressDialog = new LoadingDialog(this);

        callBackNetwork = new RequestHelper(this, 4, new PlaylistLiveTvCallbacks(this, 1));

        // Starts at one column, then is set to 6 columns on TV or 5 otherwise, before being
        // attached to rv.
        final GridLayoutManager[] layoutManager = {new GridLayoutManager(PlaylistLiveTvActivity.this, 1)};

        if (AppUtils.isTvDevice(PlaylistLiveTvActivity.this)){
            layoutManager[0].setSpanCount(6);
        } else {
            layoutManager[0].setSpanCount(5);
        }

        rv.setLayoutManager(layoutManager[0]);
        RecyclerUtil.configure(rv);
        rv.setHasFixedSize(true);
        // The scroll listener gets the same layout manager, so it works with the span count set
        // above.
        rv.addOnScrollListener(new ActivityHolder(PlaylistLiveTvActivity.this, layoutManager[0], 4));

        rvFilterOptionList.setLayoutManager(new LinearLayoutManager(PlaylistLiveTvActivity.this));
        RecyclerUtil.configure(rvFilterOptionList);
        rvFilterOptionList.setHasFixedSize(true);

        findViewById(R.id.btn_left_category).setOnClickListener(new PlaylistLiveTvClickListener(PlaylistLiveTvActivity.this, 1));
        findViewById(R.id.btn_right_category).setOnClickListener(new PlaylistLiveTvClickListener(this, 2));

        // The category list starts empty, so selectCategory ignores every index until entries are
        // added.
        displayedItems = new ArrayList<>();
        items = displayedItems;
        channelList = new ArrayList<>();

        // Even with a zero delay, the task runs only after onCreate returns, because it is posted
        // to the main thread's queue.
        new Handler().postDelayed(new PlaylistLiveTvTask(this, 2), 0);

    }

    public final void checkAndOpen() {
        // selectedIndex must be within channelList, or get throws IndexOutOfBoundsException; a
        // locked category goes to ContentStore with callback code 4, and an unlocked one posts
        // task mode 4.
        if (AppUtils.isLocked(((CategoryItem) channelList.get(selectedIndex)).lock)) {
            new ContentStore(this, selectedIndex, new PlaylistLiveTvCallbacks(this, 4));
        } else {
            new Handler().postDelayed(new PlaylistLiveTvTask(this, 4), 0);
        }
    }

    public final void selectCategory(int index) {
        // Indexes outside 0 to size-1 do nothing; for example, index 3 on a list of 3 entries is
        // ignored. filterAdapter must already be set before a valid index arrives.
        if (index >= 0 && index < channelList.size()) {
            selectedIndex = index;
            categoryId = ((CategoryItem) channelList.get(index)).id;
            filterAdapter.setSelectedPosition(index);
            // The running page task is cancelled and the grid emptied before the reload is posted,
            // so rows of the old category are not shown under the new one.
            if (loadTask != null) loadTask.cancel(true);
            isLoading = true;
            if (!displayedItems.isEmpty()) displayedItems.clear();
            if (adapter != null) adapter.notifyDataSetChanged();
            new Handler().postDelayed(new PlaylistLiveTvTask(this, 0), 0);
        }
    }

    @Override
    public final void onDestroy() {
        // The dialog is closed and the current page task is cancelled, so no page load keeps
        // running after the screen is gone.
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
        // Only ACTION_DOWN events are acted on; Back finishes, Menu calls AppUtils.goHome, and
        // other keys go to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    return true;
                case KeyEvent.KEYCODE_MENU:
                    AppUtils.goHome(PlaylistLiveTvActivity.this);
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
