/*
 * Runs one of three background jobs chosen by which constructor built the task: a live search for
 * SearchActivity, a movie search for SearchActivity, or fetching one movie's details for
 * DetailsMovieActivity. The fields are typed loosely and change meaning by mode, so each branch
 * casts them back to what its constructor stored. doInBackground returns "1" or "0" and fills
 * results; onPostExecute then either hands the search results to a listener or, for details, fills
 * the whole details screen, falls back to defaults, or retries the fetch. onPreExecute shows the
 * loading state that onPostExecute later clears.
 */
package app.task;

import app.callbacks.CastLoadTask;
import callbacks.ClickHandler;
import app.callbacks.PosterImageTarget;
import app.callbacks.SearchResultsCallback;
import app.common.TaggedListener;

import model.Movie;
import model.MovieInfo;
import model.Stream;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import request.MovieRequest;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import database.ContentStore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

import api.ApiClient;
import tv.player.R;
import tv.player.activity.DetailsMovieActivity;
import tv.player.activity.SearchActivity;
import tv.player.callbacks.MultiCallback;
import tv.player.util.AppUtils;
import toast.ToastUtils;

public final class ContentLoadTask extends AsyncTask {
    /**
     * Query string in search modes, MovieRequest in details mode.
     */
    public final Object param;
    public final int mode;
    /**
     * SearchResultsCallback, TaggedListener or MultiCallback depending on mode; the casts in the
     * callbacks must match the constructor used.
     */
    public final Object listener;
    public final ArrayList results = new ArrayList();
    /**
     * A Boolean flag for the two searches; in details mode the list that receives the parsed
     * Stream.
     */
    public final Serializable argument;
    /**
     * ContentStore for the searches, ApiClient for details.
     */
    public final Object dataSource;

    /**
     * Mode 0 and mode 1 take identical arguments, so the listener's type alone picks the
     * constructor and therefore the mode.
     */
    public ContentLoadTask(SearchActivity searchActivity, Boolean bool, String str, SearchResultsCallback listener) {
        this.mode = 0;
        this.listener = listener;
        this.argument = bool;
        this.param = str;
        this.dataSource = new ContentStore(searchActivity);
    }

    public ContentLoadTask(SearchActivity searchActivity, Boolean bool, String str, TaggedListener listener) {
        this.mode = 1;
        this.listener = listener;
        this.argument = bool;
        this.param = str;
        this.dataSource = new ContentStore(searchActivity);
    }

    public ContentLoadTask(DetailsMovieActivity detailsMovieActivity, MultiCallback callback, MovieRequest request) {
        this.mode = 2;
        this.listener = callback;
        this.argument = new ArrayList();
        this.param = request;
        this.dataSource = new ApiClient(detailsMovieActivity);
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        switch (mode) {
            case 0: {
                String status;
                try {
                    ArrayList<Movie> searchResults = new ArrayList<>();
                    // Comparing with Boolean.TRUE makes a null flag mean a server-side search
                    // rather than throwing.
                    boolean searchLocal = Boolean.TRUE.equals((Boolean) argument);
                    String query = (String) param;
                    ContentStore source = (ContentStore) dataSource;
                    if (searchLocal) {
                        // Local search scans every live entry with a case-insensitive substring
                        // match; "news" matches "World NEWS HD".
                        Iterator<Movie> it = new ArrayList<Movie>(source.getPlaylistLive()).iterator();
                        while (it.hasNext()) {
                            Movie movie = it.next();
                            if (movie.name.toLowerCase().contains(query.toLowerCase())) {
                                searchResults.add(movie);
                            }
                        }
                    } else {
                        searchResults.addAll(source.searchLive(query));
                    }
                    // Only the first 20 entries are kept, taken in the order the source returned
                    // them.
                    int maxResults = 20;
                    int min = Math.min(maxResults, searchResults.size());
                    for (int i = 0; i < min; i++) {
                        results.add(searchResults.get(i));
                    }
                    status = "1";
                } catch (Exception e) {
                    status = "0";
                    e.printStackTrace();
                }
                return status;
            }
            case 1: {
                String status;
                try {
                    ArrayList<Movie> searchResults = new ArrayList<>();
                    // Unboxing here throws on a null flag; the catch then reports "0" with no
                    // results.
                    boolean listAll = (Boolean) argument;
                    String query = (String) param;
                    ContentStore source = (ContentStore) dataSource;
                    if (listAll) {
                        searchResults.addAll(source.getPlaylistVideos());
                    } else {
                        searchResults.addAll(source.searchMovies(query));
                    }
                    // The cap applies to the matches: up to 20 movies whose name holds the query.
                    int maxResults = 20;
                    // A movie with a null name throws inside this loop; the matches added so far
                    // stay in results while the status becomes "0".
                    for (int i = 0; i < searchResults.size() && results.size() < maxResults; i++) {
                        Movie movie = searchResults.get(i);
                        if (movie.name.toLowerCase().contains(query.toLowerCase())) {
                            results.add(movie);
                        }
                    }
                    status = "1";
                } catch (Exception e) {
                    status = "0";
                    e.printStackTrace();
                }
                return status;
            }
            default: {
                String result = "0";
                try {
                    // The request is posted to the client's server URL; an empty reply leaves the
                    // result at "0" without parsing.
                    String requestParam = AppUtils.post(((ApiClient) this.dataSource).getServerUrl(), (MovieRequest) this.param);
                    if (!requestParam.isEmpty()) {
                        // Malformed JSON throws and is caught, so the status stays "0".
                        JSONObject jSONObject = new JSONObject(requestParam);
                        JSONObject optJSONObject;
                        // optString gives an empty string for any missing key, so MovieInfo fields
                        // are never null from here; a reply without "info" adds nothing and
                        // onPostExecute then builds a fallback.
                        if (jSONObject.has("info") && (optJSONObject = jSONObject.optJSONObject("info")) != null) {
                            String tmdbId = optJSONObject.optString("tmdb_id");
                            String name = optJSONObject.optString("name");
                            String movieImage = optJSONObject.optString("movie_image");
                            String releaseDate = optJSONObject.optString("release_date");
                            String episodeRunTime = optJSONObject.optString("episode_run_time");
                            String youtubeTrailer = optJSONObject.optString("youtube_trailer");
                            String director = optJSONObject.optString("director");
                            String cast = optJSONObject.optString("cast");
                            String plot = optJSONObject.optString("plot");
                            String genre = optJSONObject.optString("genre");
                            String rating = optJSONObject.optString("rating");
                            MovieInfo movieInfo = new MovieInfo(tmdbId, name, movieImage, releaseDate, episodeRunTime, youtubeTrailer, director, cast, plot, genre, rating);
                            this.results.add(movieInfo);
                        }
                        // The stream goes into argument, not results, so the details screen reads
                        // info and stream from two separate lists.
                        if (jSONObject.has("movie_data") && (optJSONObject = jSONObject.optJSONObject("movie_data")) != null) {
                            String streamId = optJSONObject.optString("stream_id");
                            String name = optJSONObject.optString("name");
                            String containerExtension = optJSONObject.optString("container_extension");
                            Stream stream = new Stream(streamId, name, containerExtension);
                            ((ArrayList) this.argument).add(stream);
                        }
                        // Any parsed non-empty reply counts as success, even one holding neither
                        // "info" nor "movie_data".
                        result = "1";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        switch (this.mode) {
            case 0:
                ((SearchResultsCallback) this.listener).onResult((String) obj, this.results);
                super.onPostExecute((String) obj);
                break;
            case 1:
                ((TaggedListener) this.listener).onPageLoaded((String) obj, this.results);
                super.onPostExecute((String) obj);
                break;
            default:
                String string = (String) obj;
                ArrayList movieInfoList = this.results;
                ArrayList playStreamList = (ArrayList) this.argument;
                final DetailsMovieActivity activityRef = (DetailsMovieActivity) ((MultiCallback) this.listener).target;
                // Nothing is touched if the activity is finishing, which keeps the task from
                // updating views that are being torn down.
                if (!activityRef.isFinishing()) {
                    String status = string;
                    if (status.equals("1")) {
                        if (!movieInfoList.isEmpty()) {
                            activityRef.downloadHelper = (MovieInfo) movieInfoList.get(0);
                        } else {
                            String notAvailable = "N/A";
                            // Without an "info" block the screen falls back to the activity's own
                            // stream name, icon and rating, with "N/A" texts and a run time of
                            // "0".
                            activityRef.downloadHelper = new MovieInfo("", activityRef.streamName, activityRef.streamIcon, notAvailable, "0", "", notAvailable, notAvailable, notAvailable, notAvailable, activityRef.streamRating);
                        }
                        if (!playStreamList.isEmpty()) {
                            // With no stream in the reply, downloadState keeps whatever value the
                            // activity already held.
                            activityRef.downloadState = (Stream) playStreamList.get(0);
                        }
                        activityRef.bannerContainer.setAlpha(0.0f);
                        activityRef.bannerContainer.setVisibility(0);
                        // The banner starts fully transparent and fades in over 400 ms.
                        activityRef.bannerContainer.animate().alpha(1.0f).setDuration(400L).start();
                        DetailsMovieActivity.hideLoading(activityRef);
                        if (activityRef.downloadState != null) {
                            // A stored record for this stream id and normalized extension selects
                            // the plain filled bookmark; only an explicit false selects the _60
                            // variant.
                            if (Boolean.FALSE.equals(activityRef.seekStore.hasRecord(activityRef.streamId, AppUtils.normalize(activityRef.downloadState.containerExtension)))) {
                                activityRef.downloadIcon.setImageResource(R.drawable.ic_bookmark_filled_60);
                            } else {
                                activityRef.downloadIcon.setImageResource(R.drawable.ic_bookmark_filled);
                            }
                        } else {
                            // The download card is hidden when there is no stream, when
                            // isDownloadSupported() is false, or when "ui_download" is off. That preference
                            // defaults to shown.
                            activityRef.findViewById(R.id.cardDownload).setVisibility(8);
                        }
                        // These checks only ever hide the card, so a card hidden above stays
                        // hidden.
                        if (!activityRef.session.isDownloadSupported()) {
                            activityRef.findViewById(R.id.cardDownload).setVisibility(8);
                        } else if (!((SharedPreferences) activityRef.session.preferences).getBoolean("ui_download", true)) {
                            activityRef.findViewById(R.id.cardDownload).setVisibility(8);
                        }
                        activityRef.refreshDownloadProgress();
                        RequestManager requestManager = Glide.with(activityRef);
                        String path = activityRef.downloadHelper.movieImage;
                        if (path.isEmpty()) {
                            path = "null";
                        }
                        RequestBuilder posterRequest = requestManager.load(path).placeholder(R.drawable.placeholder);
                        ((RequestBuilder) posterRequest.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(activityRef.posterView);
                        // The rating text is spread over five star views by AppUtils.
                        AppUtils.setRatingStars(activityRef.downloadHelper.rating, activityRef.thumbnail1, activityRef.thumbnail2, activityRef.thumbnail3, activityRef.thumbnail4, activityRef.thumbnail5);
                        // The heart is filled only when the "fav_movie" store holds this stream
                        // id.
                        activityRef.watchlistIcon.setImageResource(Boolean.TRUE.equals(activityRef.seekStore.exists("fav_movie", activityRef.streamId)) ? R.drawable.ic_heart_filled : R.drawable.ic_heart_outline);
                        TextView titleView = activityRef.titleView;
                        titleView.setText(activityRef.downloadHelper.name);
                        String director = activityRef.downloadHelper.director;
                        // Empty or "null" director text shows as N/A.
                        if ((director.isEmpty() ? true : Boolean.TRUE.equals(director.equals("null")))) {
                            director = "N/A";
                        }
                        activityRef.directorView.setText(director);
                        activityRef.ratingView.setText(activityRef.downloadHelper.rating);
                        activityRef.genreView.setText(activityRef.downloadHelper.genre);
                        activityRef.castView.setText(activityRef.downloadHelper.cast);
                        activityRef.releaseView.setText(activityRef.downloadHelper.releaseDate);

                        // Process duration
                        TextView tv = activityRef.durationView;
                        String runTime = activityRef.downloadHelper.episodeRunTime;
                        String runTimeText = "0";
                        try {
                            if (!runTime.isEmpty()) {
                                // The run time is read as whole minutes: "135" becomes
                                // formatDuration(2, 15) and a resume maximum of 135 × 60000 =
                                // 8100000 ms. Non-numeric text throws, leaving the label at "0"
                                // and the resume bar as it was.
                                int totalMinutes = Integer.parseInt(runTime);
                                runTimeText = AppUtils.formatDuration(totalMinutes / 60, totalMinutes % 60);
                                // The resume bar counts the saved position (ms) against the movie's length.
                                ProgressBar resume = activityRef.findViewById(R.id.progressResume);
                                resume.setMax(totalMinutes * 60000);
                                resume.setProgress((int) activityRef.seekStore.getSeekPosition("movie_seek", activityRef.streamId, activityRef.streamName));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        tv.setText(runTimeText);

                        activityRef.plotView.setText(activityRef.downloadHelper.plot);

                        View mediaInfoCard = activityRef.findViewById(R.id.mediaInfoCard);
                        String trailer = activityRef.downloadHelper.youtubeTrailer;
                        if (trailer.isEmpty()) {
                            mediaInfoCard.setVisibility(8);
                        } else {
                            mediaInfoCard.setVisibility(0);
                            // The trailer card becomes visible and clickable only when a trailer
                            // id is present.
                            mediaInfoCard.setOnClickListener(new ClickHandler(activityRef, 7));
                        }

                        // The click handler is attached even when the download card was hidden
                        // above.
                        activityRef.findViewById(R.id.cardDownload).setOnClickListener(new ClickHandler(activityRef, 6));

                        // Load the backdrop image as a bitmap into its target
                        ImageView backdropView = activityRef.findViewById(R.id.imgBackdrop);
                        String imageUrl = activityRef.downloadHelper.movieImage;
                        if (imageUrl != null && !imageUrl.isEmpty()) {
                            try {
                                PosterImageTarget holder = new PosterImageTarget(activityRef, backdropView, 0);
                                // The target is kept as the view's tag so the view holds a
                                // reference to it while the bitmap loads.
                                backdropView.setTag(holder);
                                RequestManager mgr = Glide.with(activityRef);
                                RequestBuilder jReq = mgr.asBitmap();
                                String sceneUrl = activityRef.downloadHelper.movieImage;
                                if (sceneUrl.isEmpty()) {
                                    sceneUrl = "null";
                                }
                                jReq = (RequestBuilder) jReq.load(sceneUrl).placeholder(activityRef.placeholderRes);
                                jReq = (RequestBuilder) jReq.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                                jReq.into(holder);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // If building or starting the request throws, the backdrop falls
                                // back to the placeholder.
                                backdropView.setImageResource(activityRef.placeholderRes);
                            }
                        } else {
                            backdropView.setImageResource(activityRef.placeholderRes);
                        }

                        // Process cast actors
                        if (((SharedPreferences) activityRef.session.preferences).getBoolean("ui_cast", true)) {
                            String actorInfo = activityRef.downloadHelper.tmdbId;
                            if (actorInfo.isEmpty()) {
                                activityRef.findViewById(R.id.cardCast1).setVisibility(8);
                                activityRef.findViewById(R.id.cardCast2).setVisibility(8);
                                activityRef.findViewById(R.id.cardCast3).setVisibility(8);
                            } else {
                                // The actor lookup runs as its own background task keyed by the
                                // TMDB id.
                                CastLoadTask parser = new CastLoadTask(activityRef, actorInfo, new ArrayList());
                                parser.execute(new String[0]);
                            }
                        } else {
                            activityRef.findViewById(R.id.cardCast1).setVisibility(8);
                            activityRef.findViewById(R.id.cardCast2).setVisibility(8);
                            activityRef.findViewById(R.id.cardCast3).setVisibility(8);
                        }
                    } else {
                        // Starting from 1, two failures show "2/3" and "3/3" and retry through
                        // loadVodInfo; a failure at 3 resets the counter to 1, shows the
                        // connection error and stops loading.
                        if (activityRef.selectedIndex < 3) {
                            activityRef.selectedIndex = activityRef.selectedIndex + 1;
                            Toast.makeText(activityRef, "Server Error - " + String.valueOf(activityRef.selectedIndex) + "/3", 0).show();
                            activityRef.loadVodInfo();
                        } else {
                            activityRef.selectedIndex = 1;
                            ToastUtils.show(activityRef, activityRef.getString(R.string._unable_to_connect), 0);
                            DetailsMovieActivity.hideLoading(activityRef);
                        }
                    }
                }
                super.onPostExecute((String) obj);
                break;
        }
    }

    @Override
    public final void onPreExecute() {
        switch (this.mode) {
            case 0:
                ((SearchResultsCallback) this.listener).onStart();
                super.onPreExecute();
                break;
            case 1:
                ((TaggedListener) this.listener).onLoading();
                super.onPreExecute();
                break;
            default:
                // The details activity is reached through the callback's target field, which the
                // constructor's MultiCallback must hold.
                DetailsMovieActivity mediaContext = (DetailsMovieActivity) ((MultiCallback) this.listener).target;
                // When session.isShimmerEnabled() is TRUE, the banner is replaced by a welcome card in
                // progressContainer. Otherwise the banner shows and the loading dialog opens
                // unless it is already showing.
                if (Boolean.TRUE.equals(mediaContext.session.isShimmerEnabled())) {
                    mediaContext.bannerContainer.setVisibility(8);
                    mediaContext.progressContainer.setVisibility(0);
                    mediaContext.progressContainer.removeAllViews();
                    View view = ((LayoutInflater) mediaContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_welcome_card, null);
                    mediaContext.progressContainer.addView(view);
                } else {
                    mediaContext.bannerContainer.setVisibility(0);
                    if (!mediaContext.loadingDialog.isShowing()) {
                        mediaContext.loadingDialog.show();
                    }
                }
                super.onPreExecute();
                break;
        }
    }
}
