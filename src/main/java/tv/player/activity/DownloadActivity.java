package tv.player.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import app.callbacks.BackgroundTask;
import database.AppDatabase;
import dialog.LoadingDialog;
import model.DownloadItem;
import tv.player.R;
import tv.player.util.AppCompatActivity;

/** Downloaded movies: BackgroundTask 2 matches the files in the app's temp folder to the saved downloads and lists them; a tap plays one. */
public class DownloadActivity extends AppCompatActivity {
    public AppDatabase database;
    public final ArrayList downloads = new ArrayList();
    public RecyclerView recyclerView;
    public View emptyView;
    public LoadingDialog progressDialog;

    @Override
    public int setContentViewID() {
        return R.layout.activity_download;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        database = new AppDatabase(this);
        progressDialog = new LoadingDialog(this);
        emptyView = findViewById(R.id.download_empty);
        recyclerView = findViewById(R.id.download_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        findViewById(R.id.download_back).setOnClickListener(v -> finish());
        new BackgroundTask(2, this).execute();
    }

    /** Shows the list, or the empty note when nothing is downloaded. */
    public void updateViews() {
        boolean empty = downloads.isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /** Removes a download (a long press on its tile): its file and its row, then lists the rest. */
    public void remove(DownloadItem item) {
        new File(item.path).delete();
        database.removeDownload(item.streamId, item.container);
        new BackgroundTask(2, this).execute();
    }

    @Override
    public void onDestroy() {
        database.close();
        super.onDestroy();
    }
}
