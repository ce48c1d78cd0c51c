/*
 * Landscape screen that lists the entries of the shared AppConfig.notifications list, or shows the
 * empty layout when that list has no entries. onCreate sets up the window and exit button and a
 * vertical RecyclerView. It attaches a NotiRVAdapter over the list only when the list is
 * non-empty, then calls updateEmptyState to choose whether the list or the empty frame is visible.
 * On key-down, Back closes the screen and Menu goes home.
 */
package tv.player.activity;

import actions.ClickAction;

import adapter.NotiRVAdapter;

import config.AppConfig;

import recycler.RecyclerUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tv.player.util.AppCompatActivity;
import tv.player.R;
import tv.player.util.AppUtils;

public class NotificationsActivity extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;

    public RecyclerView rv;
    public FrameLayout tv_content_empty;

    /**
     * Reads AppConfig.notifications directly, so the result follows the shared list at call time
     * rather than what the adapter holds; on TV, focus moves to the list so D-pad input starts
     * there.
     */
    public final void updateEmptyState() {
        if (!AppConfig.notifications.isEmpty()) {
            rv.setVisibility(View.VISIBLE);
            tv_content_empty.setVisibility(View.GONE);
            if (AppUtils.isTvDevice(this))
                rv.requestFocus();
        } else {
            rv.setVisibility(View.GONE);
            tv_content_empty.setVisibility(View.VISIBLE);
            // Old children are removed first, so repeated calls leave a single empty view; on this
            // screen the empty_id child of the inflated layout is hidden.
            tv_content_empty.removeAllViews();
            @SuppressLint("InflateParams") View vi = ((LayoutInflater) getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.empty, null);
            vi.findViewById(R.id.empty_id).setVisibility(View.GONE);
            tv_content_empty.addView(vi);
        }
    }

    @Override
    public final int setContentViewID() {
        return R.layout.activity_notifications;
    }

    @Override
    public final void onCreate(Bundle b) {
        super.onCreate(b);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        AppUtils.setupWindow(NotificationsActivity.this);
        AppUtils.hideSystemUi(NotificationsActivity.this);
        AppUtils.keepScreenOn(NotificationsActivity.this);

        findViewById(R.id.parentLayoutMain).setBackgroundResource(AppUtils.getBackgroundRes(this));
        findViewById(R.id.btn_exit).setOnClickListener(v -> NotificationsActivity.this.finish());

        if (AppUtils.isTvDevice(this)) {
            // On TV the exit button is hidden, leaving the remote's Back key, handled in
            // onKeyDown, as the way out.
            findViewById(R.id.btn_exit).setVisibility(View.GONE);
        }

        tv_content_empty = findViewById(R.id.tv_content_empty);

        rv = findViewById(R.id.movies_rv);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(NotificationsActivity.this, RecyclerView.VERTICAL, false);
        rv.setLayoutManager(mLayoutManager);
        RecyclerUtil.configure(rv);
        rv.setHasFixedSize(true);

        // With an empty list no adapter is attached at all, so only the empty frame is shown and
        // rv has nothing to bind.
        if (AppConfig.notifications.isEmpty()) {
            updateEmptyState();
        } else {
            NotiRVAdapter notiAdapter = new NotiRVAdapter(AppConfig.notifications, new ClickAction(7, NotificationsActivity.this), 1);
            rv.setAdapter(notiAdapter);
            updateEmptyState();
        }

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN events are handled; Back and Menu consume the event by returning true,
        // and every other key falls through to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    return true;
                case KeyEvent.KEYCODE_MENU:
                    AppUtils.goHome(NotificationsActivity.this);
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
