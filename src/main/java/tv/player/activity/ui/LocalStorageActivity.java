/*
 * Lists the device's videos in a four-column grid and lets the user pick one with the system
 * picker for playback. Reading videos needs a runtime permission: checkPermission returns whether
 * it is granted and requests it otherwise. onRequestPermissionsResult then resumes whichever
 * action asked, using the request code to tell a list load from a pick. Picked videos reach
 * PlayerLocalActivity through onActivityResult.
 */
package tv.player.activity.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.callbacks.BackgroundTask;
import app.ui.callbacks.LocalStorageClickHandler;
import dialog.DialogHelper;
import dialog.LoadingDialog;
import tv.player.R;
import tv.player.activity.player.PlayerLocalActivity;
import tv.player.util.AppCompatActivity;
import tv.player.util.AppUtils;

/** Home of the "videos" login: lists the device's MP4/AVI videos (MediaStore query in BackgroundTask 8), plays one, or picks one with the system picker. */
public class LocalStorageActivity extends AppCompatActivity {
    public static final int SCREEN_ID = 0;
    /**
     * REQUEST_LIST and REQUEST_PICK are permission request codes; PICK_VIDEO is the activity
     * request code for the picker.
     */
    private static final int REQUEST_LIST = 1, REQUEST_PICK = 2, PICK_VIDEO = 12;

    public final ArrayList videos = new ArrayList();
    public RecyclerView recyclerView;
    public LoadingDialog progressDialog;

    @Override
    public int setContentViewID() {
        return R.layout.activity_local_storage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        progressDialog = new LoadingDialog(this);
        recyclerView = findViewById(R.id.local_video_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        findViewById(R.id.local_pick_video).setOnClickListener(new LocalStorageClickHandler(this, 0));
        findViewById(R.id.local_exit).setOnClickListener(new LocalStorageClickHandler(this, 1));
        // Without permission, the request is raised and the empty state shown at once; a later
        // grant loads the list through onRequestPermissionsResult.
        if (Boolean.TRUE.equals(checkPermission(REQUEST_LIST))) {
            loadVideos();
        } else {
            updateViews();
        }
    }

    private void loadVideos() {
        // Cleared first so a reload does not append to an earlier list.
        videos.clear();
        new BackgroundTask(8, this).execute();
    }

    /** TRUE when the app may read the device's videos; otherwise asks for it (the answer comes back with this request code) and returns FALSE. */
    public Boolean checkPermission(int requestCode) {
        // From API level 33, video access uses the media-specific READ_MEDIA_VIDEO permission, so
        // the requested name depends on the running version.
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return Boolean.TRUE;
        }
        requestPermissions(new String[]{permission}, requestCode);
        return Boolean.FALSE;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array means the request was interrupted; that and a denial both leave
        // the screen as it is. Only the first entry is checked, since each request here asks for
        // one permission.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) return;
        if (requestCode == REQUEST_LIST) {
            loadVideos();
        } else if (requestCode == REQUEST_PICK) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI), PICK_VIDEO);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a result other than RESULT_OK and is ignored, as is a missing
        // URI.
        if (requestCode == PICK_VIDEO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            Intent intent = new Intent(this, PlayerLocalActivity.class);
            // The title is the URI's last path segment, which for a MediaStore content URI is a
            // row id rather than a file name.
            intent.putExtra("channel_title", uri.getLastPathSegment());
            intent.putExtra("channel_url", uri.toString());
            startActivity(intent);
        }
    }

    /** Shows the list, or the empty note when no video was found. */
    public void updateViews() {
        boolean empty = videos.isEmpty();
        findViewById(R.id.local_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (AppUtils.isTvDevice(this)) {
            (empty ? findViewById(R.id.local_pick_video) : recyclerView).requestFocus();
        }
    }

    @Override
    public void onBackPressed() {
        if (AppUtils.isTvDevice(this)) {
            super.onBackPressed();
        } else {
            DialogHelper.showExitDialog(this);
        }
    }
}
