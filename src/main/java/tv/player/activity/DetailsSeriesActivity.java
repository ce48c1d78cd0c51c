/*
 * Shows one series chosen elsewhere and lets the user play its episodes. onCreate reads the
 * extras, fills the header, favourite icon and button listeners, then calls loadSeriesInfo.
 * loadSeriesInfo posts get_series_info on a worker thread and hands the body to showSeriesInfo on
 * the UI thread. showSeriesInfo keeps the response's "episodes" object, builds one season row per
 * key and selects the first. loadEpisodes turns the selected season's entries into playable
 * episode tiles. seriesId, seasonId and episodesBySeason are the state these steps share with the
 * helper classes.
 */
package tv.player.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import request.RequestHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

import api.ApiClient;
import app.adapter.MixedAdapter;
import app.callbacks.DetailsButtonClickListener;
import app.callbacks.EpisodeSelectHandler;
import app.callbacks.PosterImageTarget;
import app.model.ContentItem;
import app.model.EpisodeSegment;
import database.AppDatabase;
import model.DayItem;
import tv.player.R;
import tv.player.compat.ItemAdapter;
import tv.player.util.AppCompatActivity;
import tv.player.util.AppUtils;

/** Details of one series (extras series_id, series_name, series_rating, series_cover): seasons, episodes, favourite, trailer. */
public class DetailsSeriesActivity extends AppCompatActivity {
    /** Row tap on an episode: keeps the series among the recently watched and plays the episode. */
    public final class EpisodeGate {
        /**
         * The series is recorded before the episode starts, on every tap, and position is handed
         * to the handler unchanged.
         */
        public void t(int position) {
            dbHelper.insert("recent_series", new ContentItem(seriesName, seriesId, seriesCover, seriesRating), 50);
            episodeHandler.onEpisodeSelected(position);
        }
    }

    /**
     * The four extras are never null: extra() turns a missing extra into "".
     */
    public String seriesId = "";
    public String seriesName = "";
    public String seriesRating = "";
    public String seriesCover = "";
    /**
     * Stays "" until a response with an "info" object arrives.
     */
    public String trailerId = "";
    /**
     * Key into episodesBySeason of the season whose episodes are shown; showSeriesInfo sets it to
     * the first key.
     */
    public String seasonId = "";
    public final int placeholderRes = R.drawable.ic_stream_placeholder;
    /**
     * One DayItem per season key: its label and the key itself.
     */
    public final ArrayList seasonList = new ArrayList();
    public final ArrayList episodeList = new ArrayList();
    public final EpisodeGate episodeView = new EpisodeGate();
    public EpisodeSelectHandler episodeHandler;
    public AppDatabase dbHelper;
    public ApiClient session;
    public ImageView favButton;
    /**
     * Starts empty, so loadEpisodes before any response lists no episodes.
     */
    public JSONObject episodesBySeason = new JSONObject();
    public RecyclerView seasonsView;
    public RecyclerView episodesView;

    @Override
    public int setContentViewID() {
        return R.layout.activity_details_series;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        seriesId = extra("series_id");
        seriesName = extra("series_name");
        seriesRating = extra("series_rating");
        seriesCover = extra("series_cover");
        session = new ApiClient(this);
        dbHelper = new AppDatabase(this);
        episodeHandler = new EpisodeSelectHandler(this);
        ((TextView) findViewById(R.id.series_title)).setText(seriesName);
        ((TextView) findViewById(R.id.series_rating)).setText(seriesRating);
        ImageView cover = findViewById(R.id.series_cover);
        // With no cover URL only the placeholder is set and Glide loads nothing, so the backdrop
        // keeps its layout look.
        if (seriesCover.isEmpty()) {
            cover.setImageResource(placeholderRes);
        } else {
            Glide.with(this).load(seriesCover).placeholder(placeholderRes).into(cover);
            // The same image is loaded again as a bitmap and handed to PosterImageTarget for the
            // backdrop.
            Glide.with(this).asBitmap().load(seriesCover).into(new PosterImageTarget(this, findViewById(R.id.series_backdrop), 1));
        }
        favButton = findViewById(R.id.series_fav);
        // Boolean.TRUE.equals treats a null answer like false, so the outline heart shows.
        favButton.setImageResource(Boolean.TRUE.equals(dbHelper.exists("fav_series", seriesId)) ? R.drawable.heart : R.drawable.heart_outline);
        findViewById(R.id.series_back).setOnClickListener(new DetailsButtonClickListener(this, 0));
        favButton.setOnClickListener(new DetailsButtonClickListener(this, 1));
        findViewById(R.id.series_trailer).setOnClickListener(new DetailsButtonClickListener(this, 2));
        seasonsView = findViewById(R.id.series_seasons);
        seasonsView.setLayoutManager(new LinearLayoutManager(this));
        episodesView = findViewById(R.id.series_episodes);
        // Five columns on a TV device, three elsewhere.
        episodesView.setLayoutManager(new GridLayoutManager(this, AppUtils.isTvDevice(this) ? 5 : 3));
        // Runs last because showSeriesInfo writes to seasonsView and episodesView.
        loadSeriesInfo();
    }

    private String extra(String name) {
        String value = getIntent().getStringExtra(name);
        return value == null ? "" : value;
    }

    /** Fetches get_series_info off the main thread and shows seasons, plot and trailer. */
    public void loadSeriesInfo() {
        findViewById(R.id.series_loading).setVisibility(View.VISIBLE);
        // The credentials are read here, on the calling thread, before the worker starts.
        final String user = session.getUsername();
        final String pass = session.getPassword();
        new Thread(() -> {
            String body = AppUtils.post(session.getServerUrl(), RequestHelper.forActionWithId("get_series_info", "series_id", seriesId, user, pass));
            // The views are only touched back on the UI thread.
            runOnUiThread(() -> showSeriesInfo(body));
        }).start();
    }

    private void showSeriesInfo(String body) {
        // The request can outlive the screen, so a closing activity ignores the reply.
        if (isFinishing()) {
            return;
        }
        findViewById(R.id.series_loading).setVisibility(View.GONE);
        try {
            // A null body becomes "", which JSONObject rejects, so a failed request ends in the
            // toast below.
            JSONObject json = new JSONObject(body == null ? "" : body);
            JSONObject info = json.optJSONObject("info");
            if (info != null) {
                ((TextView) findViewById(R.id.series_plot)).setText(info.optString("plot"));
                trailerId = info.optString("youtube_trailer");
            }
            JSONObject episodes = json.optJSONObject("episodes");
            episodesBySeason = episodes == null ? new JSONObject() : episodes;
            seasonList.clear();
            // One row per season key, in the order the object yields them; key "2" gets the
            // series_season text formatted with "2".
            Iterator<String> keys = episodesBySeason.keys();
            while (keys.hasNext()) {
                String season = keys.next();
                seasonList.add(new DayItem(getString(R.string.series_season, season), season));
            }
            MixedAdapter seasons = new MixedAdapter(this, seasonList, episodeHandler);
            seasonsView.setAdapter(seasons);
            // The first season is shown at once; with no seasons the episode grid is left as it
            // was.
            if (!seasonList.isEmpty()) {
                seasonId = ((DayItem) seasonList.get(0)).id;
                seasons.selected = 0;
                loadEpisodes();
            }
        } catch (Exception e) {
            toast.ToastUtils.show(this, getString(R.string.series_load_failed), 0);
        }
    }

    /** Shows the episodes of season seasonId. */
    public void loadEpisodes() {
        episodeList.clear();
        JSONArray list = episodesBySeason.optJSONArray(seasonId);
        // Episode URLs are base plus the episode id and container, e.g. id "77" and container
        // "mkv" give base + "77.mkv".
        String base = session.getServerUrl() + "series/" + session.getUsername() + "/" + session.getPassword() + "/";
        // A season key with no array leaves the list empty.
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject o = list.optJSONObject(i);
            if (o == null) {
                continue;
            }
            EpisodeSegment episode = new EpisodeSegment();
            episode.title = o.optString("title");
            // "mp4" is used when the entry has no container_extension.
            episode.url = base + o.optString("id") + "." + o.optString("container_extension", "mp4");
            JSONObject info = o.optJSONObject("info");
            episode.imageUrl = info == null ? "" : info.optString("movie_image");
            episodeList.add(episode);
        }
        // Each call sets a new adapter, replacing the previous season's episodes.
        episodesView.setAdapter(new ItemAdapter(episodeList, episodeHandler));
    }
}
