/*
 * Reads which catalogue to search from the "page" extra, then, on the search button or the
 * keyboard's search or done action, sends the trimmed query to a background task chosen by that
 * page. The task's callback later switches between the five-column results grid and the
 * placeholder text through showNoResults. The progress, results and placeholder views are each
 * held under two field names that point to the same view.
 */
package tv.player.activity;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.SearchClickListener;
import app.callbacks.SearchResultsCallback;
import app.common.TaggedListener;
import app.task.ContentLoadTask;
import app.task.RemoteFetchTask;
import tv.player.R;
import tv.player.util.AppCompatActivity;

/** Search screen: extra "page" picks what is searched (Live/LivePlaylist channels, Movie/MoviePlaylist movies, Series). */
public class SearchActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    public String page = "";
    public EditText searchInput;
    public ProgressBar progressView;
    public RecyclerView resultsView;
    public TextView placeholderView;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public TextView emptyView;

    @Override
    public int setContentViewID() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String extra = getIntent().getStringExtra("page");
        // A missing extra becomes "", so the string tests in performSearch never see null, and an
        // empty page falls through to the channel search.
        page = extra == null ? "" : extra;
        searchInput = findViewById(R.id.search_input);
        progressView = findViewById(R.id.search_progress);
        resultsView = findViewById(R.id.search_results);
        placeholderView = findViewById(R.id.search_placeholder);
        // These three aliases hold the same views as the fields above, so either name reaches the
        // same widget.
        progressBar = progressView;
        recyclerView = resultsView;
        emptyView = placeholderView;
        resultsView.setLayoutManager(new GridLayoutManager(this, 5));
        findViewById(R.id.search_back).setOnClickListener(new SearchClickListener(this, 0));
        findViewById(R.id.search_button).setOnClickListener(new SearchClickListener(this, 1));
        // Search and Done both start the search and consume the action; any other action returns
        // false, so the keyboard handles it as usual.
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                performSearch();
                return true;
            }
            return false;
        });
        searchInput.requestFocus();
    }

    /** Starts the search for the typed text on the source this page searches. */
    public void performSearch() {
        String query = searchInput.getText().toString().trim();
        // A blank or whitespace-only query only shows the hint toast and starts no task.
        if (query.isEmpty()) {
            Toast.makeText(this, R.string.search_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the page name decides this: "MoviePlaylist" gives a Movie search with playlist
        // true, and "LivePlaylist" gives the channel search with playlist true; the Series branch
        // does not pass it on.
        Boolean playlist = page.contains("Playlist");
        if (page.equals("Series")) {
            new RemoteFetchTask(this, query, new SearchResultsCallback(this, 0)).execute();
        } else if (page.startsWith("Movie")) {
            new ContentLoadTask(this, playlist, query, new TaggedListener(18, this)).execute();
        } else {
            new ContentLoadTask(this, playlist, query, new SearchResultsCallback(this, 1)).execute();
        }
    }

    public void setEmptyVisible(Boolean empty) {
        showNoResults(empty);
    }

    /** Shows the no-results text in place of the list, or the list. */
    public void showNoResults(Boolean empty) {
        // Boolean.TRUE.equals treats null as false, so a null argument shows the list.
        boolean none = Boolean.TRUE.equals(empty);
        placeholderView.setVisibility(none ? View.VISIBLE : View.GONE);
        resultsView.setVisibility(none ? View.GONE : View.VISIBLE);
    }
}
