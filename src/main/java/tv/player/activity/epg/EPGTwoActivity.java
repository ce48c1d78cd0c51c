/*
 * Builds a TV guide from the locally stored live channels. onCreate filters them to the cat_id
 * category, lists them on the left and asks the server for the short EPG of the first one. Each
 * channel click goes through a ClickAction of the kind that kind() returns, which subclasses
 * override, and showPrograms refills the programme list on the right with the loaded programmes.
 * Subclasses reuse channels, selectedPosition, session, progressBar and programList, and the menu
 * key jumps to the home screen.
 */
package tv.player.activity.epg;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import request.RequestHelper;
import database.ContentStore;

import java.util.ArrayList;

import actions.ClickAction;
import api.ApiClient;
import app.adapter.MixedAdapter;
import app.adapter.MultiTypeAdapter;
import app.common.TaggedListener;
import app.task.RemoteFetchTask;
import model.Movie;
import recycler.RecyclerUtil;
import tv.player.R;
import tv.player.util.AppCompatActivity;
import tv.player.util.AppUtils;

/** TV guide of one category (extras cat_id, cat_name; none = all channels): channels on the left, the chosen channel's programmes on the right. */
public class EPGTwoActivity extends AppCompatActivity {

    public ProgressBar progressBar;
    public MixedAdapter channelAdapter;
    /**
     * Index into channels, set by a subclass before it loads; loadEpg here takes its position as
     * an argument instead.
     */
    public int selectedPosition;
    /**
     * Filled once in onCreate; every position passed to loadEpg indexes into it.
     */
    public final ArrayList<Movie> channels = new ArrayList<>();
    public RecyclerView programList;
    public ApiClient session;

    @Override
    public int setContentViewID() {
        return R.layout.activity_epg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupWindow(this);
        AppUtils.hideSystemUi(this);
        AppUtils.keepScreenOn(this);
        findViewById(R.id.rootView).setBackgroundResource(AppUtils.getBackgroundRes(this));
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.back_btn).setVisibility(View.GONE);
        }
        String name = getIntent().getStringExtra("cat_name");
        ((TextView) findViewById(R.id.title)).setText(name == null ? getString(R.string.tv_guide) : name);
        session = new ApiClient(this);
        progressBar = findViewById(R.id.progress_bar);
        String categoryId = getIntent().getStringExtra("cat_id");
        // A null cat_id keeps every stored live entry; otherwise only channels whose categoryId
        // equals it are kept. For example, cat_id "7" keeps channels with categoryId "7" and drops
        // those whose categoryId is null or anything else.
        for (Movie channel : new ContentStore(this).searchLive(null)) {
            if (categoryId == null || categoryId.equals(channel.categoryId)) {
                channels.add(channel);
            }
        }
        RecyclerView channelList = findViewById(R.id.channels_list);
        channelList.setLayoutManager(new LinearLayoutManager(this));
        RecyclerUtil.setupRecyclerView(channelList);
        // kind() is called here during onCreate, so a subclass's override is already in place
        // before any click.
        channelAdapter = new MixedAdapter(this, channels, new ClickAction(kind(), this), (byte) 0);
        channelList.setAdapter(channelAdapter);
        programList = findViewById(R.id.programs_list);
        programList.setLayoutManager(new LinearLayoutManager(this));
        RecyclerUtil.setupRecyclerView(programList);
        // Loading only when a channel exists keeps loadEpg(0) from calling get(0) on an empty
        // list.
        if (channels.isEmpty()) {
            findViewById(R.id.empty_text).setVisibility(View.VISIBLE);
        } else {
            loadEpg(0);
        }
    }

    /** Kind of the channel click action: the channel list tells the two guide screens apart by it. */
    int kind() {
        return 15;
    }

    /** Loads the programmes of the channel at this position. */
    public void loadEpg(int position) {
        Movie channel = channels.get(position);
        // The request is get_short_epg for the channel's streamId, sent with the session
        // credentials, and the answer goes to a tagged listener.
        new RemoteFetchTask(this, new TaggedListener(2, this),
                RequestHelper.forActionWithId("get_short_epg", "stream_id", channel.streamId, session.getUsername(), session.getPassword())).execute();
    }

    /** Shows the programmes, or the empty text when there are none (programs is null). */
    public static void showPrograms(EPGTwoActivity activity, ArrayList programs) {
        // A null list counts as empty: the empty text shows and the adapter gets a new empty list,
        // so it is never handed null. A non-null empty list leaves the text hidden.
        activity.findViewById(R.id.empty_text).setVisibility(programs == null ? View.VISIBLE : View.GONE);
        activity.programList.setAdapter(new MultiTypeAdapter(is24Hour(activity), programs == null ? new ArrayList() : programs));
    }

    static Boolean is24Hour(AppCompatActivity activity) {
        // A new ApiClient is made on each call, and its is24HourFormat answer sets the time format
        // the programme adapter uses.
        return new ApiClient(activity).is24HourFormat();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a menu key-down is taken; every other key, including back, goes to the default
        // handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_MENU) {
            AppUtils.goHome(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
