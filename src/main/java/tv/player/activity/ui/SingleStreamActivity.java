/*
 * Drives a landscape screen that shows a two-column grid of streams, or an empty-state placeholder
 * when the list is empty, plus buttons for notifications, downloads and logging out. onCreate
 * builds the database helper, grid, plan badge, ad requests and permission request, and onDestroy
 * closes that helper. The streams list set up in onCreate is what updateEmptyState reads to swap
 * visibility between the grid and the placeholder. A shared config flag lets onResume rebuild the
 * screen, and back-key handling differs between TV and other devices.
 */
package tv.player.activity.ui;

import app.callbacks.BackgroundTask;

import dialog.DialogHelper;

import adlisteners.AdUnitLoadListener;
import adlisteners.InterstitialLoadListener;

import permissions.PermissionResultHandler;
import permissions.SettingsManager;

import database.AppDatabase;

import adoptions.RequestOptions;

import adrequests.LoadRequest;

import config.AppConfig;

import interstitial.InterstitialLoader;

import recycler.RecyclerUtil;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.Hc;
import com.google.android.gms.internal.measurement.M1_2;

import java.util.ArrayList;

import tv.player.R;
import tv.player.activity.DownloadActivity;
import tv.player.activity.NotificationsActivity;
import tv.player.activity.SelectPlayerActivity;
import tv.player.util.AppCompatActivity;
import tv.player.util.AppUtils;

public class SingleStreamActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created in onCreate and closed in onDestroy, so it must not be used after the activity is
     * destroyed.
     */
    public AppDatabase dbHelper;
    /**
     * Starts empty in onCreate, and its emptiness alone decides which view updateEmptyState shows.
     */
    public ArrayList streams;

    public RecyclerView recyclerView;
    public FrameLayout emptyContainer;

    /**
     * Passed as the SharedPreferences mode, where 0 equals Context.MODE_PRIVATE.
     */
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final int setContentViewID() {
        return R.layout.activity_single_stream;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        AppUtils.setupWindow(this);

        AppUtils.setupOrientation(this);

        AppUtils.keepScreenOn(this);

        int appMode = AppConfig.APP_MODE;

        findViewById(R.id.llMainBg).setBackgroundResource(AppUtils.getBackgroundRes(this));

        dbHelper = new AppDatabase(this);

        streams = new ArrayList();

        emptyContainer = findViewById(R.id.empty_container);

        recyclerView = findViewById(R.id.rvDownloads);

        // With two spans, items fill rows of two, for example five streams take three rows with
        // one cell left blank.
        RecyclerView.LayoutManager gridLayoutManager = new GridLayoutManager(this, 2);

        ((GridLayoutManager) gridLayoutManager).setSpanCount(2);

        recyclerView.setLayoutManager(gridLayoutManager);

        RecyclerUtil.setupRecyclerView(recyclerView);

        recyclerView.setHasFixedSize(true);

        new BackgroundTask(10, this).execute();

        findViewById(R.id.btnNotifications).setOnClickListener(this);

        findViewById(R.id.btnDashboard).setOnClickListener(this);

        findViewById(R.id.btnExit).setOnClickListener(this);

        ImageView ivAccountStatus = findViewById(R.id.ivAccountStatus);

        // Gold is checked before silver and bronze, so only the first match sets the badge; a plan
        // matching none of the three keeps whatever image the layout gives.
        if (AppUtils.hasPlan(this)) {

            if (AppUtils.isPlanGold(this)) {

                ivAccountStatus.setImageResource(R.drawable.ic_plan_gold);

            } else if (AppUtils.isPlanSilver(this)) {

                ivAccountStatus.setImageResource(R.drawable.ic_plan_silver);

            } else if (AppUtils.isPlanBronze(this)) {

                ivAccountStatus.setImageResource(R.drawable.ic_plan_bronze);

            }
        } else {

            ivAccountStatus.setImageResource(R.drawable.ic_plan_none);

        }

        // Ads are only set up on non-TV devices
        if (!AppUtils.isTvDevice(this)) {

            new M1_2(this).c();

            // The ad unit request runs if any one of the five section flags is on, while the
            // interstitial below depends only on NPA_ENABLED, so either, both or neither may run.
            if (AppConfig.SHOW_ADS_HOME || AppConfig.SHOW_ADS_LIVE || AppConfig.SHOW_ADS_MOVIES
                    || AppConfig.SHOW_ADS_SERIES || AppConfig.SHOW_ADS_PLAYER) {

                Context applicationContext = getApplicationContext();

                RequestOptions requestOptions = new RequestOptions(8);

                LoadRequest loadRequest = new LoadRequest(requestOptions);

                Hc.a(applicationContext, AppConfig.AD_UNIT_ID, loadRequest, new AdUnitLoadListener());
            }

            if (AppConfig.NPA_ENABLED) {

                Context applicationContext = getApplicationContext();

                // Request non-personalized ads
                Bundle extras = new Bundle();

                // The "npa" extra set to "1" marks the request as non-personalized.
                extras.putString("npa", "1");

                RequestOptions requestOptions = new RequestOptions(8);

                requestOptions.setExtras(extras);

                LoadRequest loadRequest = new LoadRequest(requestOptions);

                InterstitialLoader.load(applicationContext, AppConfig.INTERSTITIAL_AD_ID, loadRequest, new InterstitialLoadListener());
            }
        }

        // Runs on every device type, after the ad setup.
        SettingsManager.getInstance().requestPermission(false, new PermissionResultHandler());
    }

    public final void updateEmptyState() {

        if (streams.isEmpty()) {

            // On TV, focus moves to the exit button so the remote still has a target once the grid
            // is hidden.
            if (AppUtils.isTvDevice(this)) {

                findViewById(R.id.btnExit).requestFocus();

            }

            recyclerView.setVisibility(View.GONE);

            emptyContainer.setVisibility(View.VISIBLE);

            // Clearing first keeps repeated calls from stacking several placeholders in the
            // container.
            emptyContainer.removeAllViews();

            // Inflated with no parent and added by hand just below.
            View emptyView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.empty_list, null);

            // The empty layout's spinner is hidden so only the empty message shows.
            emptyView.findViewById(R.id.progressBar).setVisibility(View.GONE);

            emptyContainer.addView(emptyView);

        } else {

            recyclerView.setVisibility(View.VISIBLE);

            emptyContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.btnNotifications) {

            Intent intent = new Intent(this, NotificationsActivity.class);

            startActivity(intent);
        } else if (id == R.id.btnDashboard) {

            Intent intent = new Intent(this, DownloadActivity.class);

            startActivity(intent);
        } else if (id == R.id.btnExit) {

            new DialogHelper(this);

            // Exit resets login_type to "none" in the "streambox_sph" preferences; apply saves it
            // in the background without blocking the click.
            SharedPreferences.Editor editor = getSharedPreferences("streambox_sph", DEFAULT_VALUE).edit();

            int appMode = AppConfig.APP_MODE;

            editor.putString("login_type", "none");

            editor.apply();

            Intent intent = new Intent(this, SelectPlayerActivity.class);

            // CLEAR_TOP together with finish() below keeps the user from going back to this screen
            // after logging out.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            intent.putExtra("from", "");

            startActivity(intent);

            finish();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        // A back key press is consumed and sent to onBackPressed so the key and the system back
        // share one path; all other keys go to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            if (keyCode == KeyEvent.KEYCODE_BACK) {

                onBackPressed();

                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onBackPressed() {

        // On TV, back uses the default behaviour and leaves the screen; elsewhere an exit dialog
        // is shown instead.
        if (AppUtils.isTvDevice(this)) {

            super.onBackPressed();
        } else {

            DialogHelper.showExitDialog(this);
        }
    }

    @Override
    public final void onResume() {

        // Boolean.TRUE.equals treats a null flag as false, and clearing the flag before recreate()
        // stops the new instance's onResume from recreating again.
        if (Boolean.TRUE.equals(AppConfig.recreateDashboard)) {

            AppConfig.recreateDashboard = false;

            recreate();
        }

        super.onResume();
    }

    @Override
    public final void onDestroy() {

        try {

            // A failing close is only printed so that super.onDestroy() still runs.
            dbHelper.close();

        } catch (Exception e) {

            e.printStackTrace();
        }

        super.onDestroy();
    }
}
