package tv.player.activity.epg;

import android.view.View;

import request.RequestHelper;

import java.util.ArrayList;

import app.adapter.MultiTypeAdapter;
import app.listeners.EpgListener;
import app.task.RemoteFetchTask;
import model.Movie;
import tv.player.R;

/** The guide screen of the other theme: same lists, it loads the programmes of the selected channel itself. */
public class EPGOneActivity extends EPGTwoActivity implements EpgListener {

    @Override
    int kind() {
        return 14;
    }

    /** Loads the programmes of the channel at selectedPosition. */
    public void loadEpg() {
        Movie channel = channels.get(selectedPosition);
        new RemoteFetchTask(this, this, RequestHelper.forActionWithId("get_short_epg", "stream_id", channel.streamId, session.getUsername(), session.getPassword())).execute();
    }

    @Override
    public void loadEpg(int position) {
        selectedPosition = position;
        loadEpg();
    }

    @Override
    public void onLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEpgLoaded(ArrayList programmes) {
        progressBar.setVisibility(View.GONE);
        if (isFinishing()) {
            return;
        }
        findViewById(R.id.empty_text).setVisibility(programmes.isEmpty() ? View.VISIBLE : View.GONE);
        programList.setAdapter(new MultiTypeAdapter(is24Hour(this), programmes));
    }
}
