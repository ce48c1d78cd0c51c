package tv.player.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.internal.ads.Nq;

import api.ApiClient;
import app.ui.callbacks.StatsTask;
import toast.ToastUtils;
import tv.player.R;
import tv.player.activity.LiveTvActivity;
import tv.player.activity.MovieActivity;
import tv.player.activity.SeriesActivity;
import tv.player.activity.catchup.CatchUpActivity;
import tv.player.activity.setting.SettingActivity;
import tv.player.util.AppCompatActivity;
import tv.player.util.AppUtils;

/** The Halloween theme home screen: live TV, movies and series tiles with their content counts. */
public class HalloweenUIActivity extends AppCompatActivity implements View.OnClickListener {
    public ApiClient session;
    public Nq database;
    public TextView titleText, subtitleText, footerText;

    @Override
    public int setContentViewID() {
        return R.layout.activity_main_halloween;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = new ApiClient(this);
        database = new Nq(this);
        titleText = findViewById(R.id.halloween_live_count);
        subtitleText = findViewById(R.id.halloween_movies_count);
        footerText = findViewById(R.id.halloween_series_count);
        int[] tiles = {R.id.halloween_live_tile, R.id.halloween_movies_tile, R.id.halloween_series_tile,
                R.id.halloween_catchup_tile, R.id.halloween_settings_button};
        for (int id : tiles) {
            findViewById(id).setOnClickListener(this);
        }
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.halloween_live_tile).requestFocus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showDate(R.id.halloween_live_date, "date_tv");
        showDate(R.id.halloween_movies_date, "date_movies");
        showDate(R.id.halloween_series_date, "date_series");
        new StatsTask(this, 1).execute(new String[0]);
    }

    private void showDate(int viewId, String key) {
        String date = session.getDate(key);
        ((TextView) findViewById(viewId)).setText(date.isEmpty() ? getString(R.string.section_not_loaded)
                : getString(R.string.section_last_updated, AppUtils.formatDate(date)));
    }

    /** Opens a section when its content is loaded; otherwise says it is not loaded yet. */
    private void open(String key, Class<?> screen) {
        if (session.getDate(key).isEmpty()) {
            ToastUtils.show(this, getString(R.string.section_not_loaded), 0);
        } else {
            startActivity(new Intent(this, screen));
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.halloween_live_tile) {
            open("date_tv", LiveTvActivity.class);
        } else if (id == R.id.halloween_movies_tile) {
            open("date_movies", MovieActivity.class);
        } else if (id == R.id.halloween_series_tile) {
            open("date_series", SeriesActivity.class);
        } else if (id == R.id.halloween_catchup_tile) {
            open("date_tv", CatchUpActivity.class);
        } else if (id == R.id.halloween_settings_button) {
            startActivity(new Intent(this, SettingActivity.class));
        }
    }
}
