/*
 * Handles the clicks on the add-playlist screen, with one listener instance per button chosen by
 * the caseId fixed at construction. Cases 0 and 1 switch the shared activity between its
 * file-upload form and its URL form by setting fileMode and swapping which form is visible. Case 2
 * reads that fileMode to decide which inputs to validate before calling savePlaylist. The default
 * case asks for the storage permission suited to the Android version and, once it is held, opens a
 * system picker for an audio file. Case 3 leaves for the users list.
 */
package app.callbacks;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.compat.PermissionCompat;
import toast.ToastUtils;
import tv.player.R;
import tv.player.activity.UsersListActivity;
import tv.player.util.AppUtils;

/**
 * Holds no state beyond the case number and the activity, so every decision reads the activity's
 * current fields at click time. Any caseId other than 0 to 3 reaches the default branch.
 */
public final class AddPlaylistClickListener implements View.OnClickListener {

    public final int caseId;
    public final tv.player.activity.AddPlaylistActivity activity;

    public AddPlaylistClickListener(tv.player.activity.AddPlaylistActivity activity, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (caseId) {
            case 0:
                tv.player.activity.AddPlaylistActivity addPlaylistActivity = this.activity;
                // fileMode must be set together with the visibility swap, because case 2 validates
                // and saves according to this flag rather than according to which form is shown.
                addPlaylistActivity.fileMode = true;
                addPlaylistActivity.findViewById(R.id.file_upload_form).setVisibility(View.VISIBLE);
                addPlaylistActivity.findViewById(R.id.url_form).setVisibility(View.GONE);
                break;

            case 1:
                tv.player.activity.AddPlaylistActivity addPlaylistActivity2 = this.activity;
                addPlaylistActivity2.fileMode = false;
                addPlaylistActivity2.findViewById(R.id.file_upload_form).setVisibility(View.GONE);
                addPlaylistActivity2.findViewById(R.id.url_form).setVisibility(View.VISIBLE);
                break;

            case 2:
                tv.player.activity.AddPlaylistActivity addPlaylistActivity4 = this.activity;

                // Errors from a previous attempt are cleared first, so only fields that still fail
                // keep a message.
                addPlaylistActivity4.nameEditText.setError(null);

                String name = addPlaylistActivity4.nameEditText.getText().toString();

                boolean cancel_ = false;
                View focusView_ = null;

                if (TextUtils.isEmpty(name)) {
                    addPlaylistActivity4.nameEditText.setError(AppUtils.formatError(addPlaylistActivity4.getString(R.string.error_field_required)));
                    focusView_ = addPlaylistActivity4.nameEditText;
                    cancel_ = true;
                }

                // Boolean.TRUE.equals makes anything other than true count as URL mode. A missing
                // file only sets cancel and shows a toast without choosing a focus view, so focus
                // goes to the name field if that is also empty, or stays where it is otherwise.
                if (Boolean.TRUE.equals(addPlaylistActivity4.fileMode)) {
                    if (addPlaylistActivity4.selectedFile == null) {
                        ToastUtils.show(addPlaylistActivity4, addPlaylistActivity4.getString(R.string.choose_file), Toast.LENGTH_SHORT);
                        cancel_ = true;
                    }
                } else {
                    addPlaylistActivity4.urlEditText.setError(null);
                    String url = addPlaylistActivity4.urlEditText.getText().toString();
                    // When both name and URL are empty, this later assignment wins, so focus lands
                    // on the URL field while both fields show an error.
                    if (TextUtils.isEmpty(url)) {
                        addPlaylistActivity4.urlEditText.setError(AppUtils.formatError(addPlaylistActivity4.getString(R.string.error_field_required)));
                        focusView_ = addPlaylistActivity4.urlEditText;
                        cancel_ = true;
                    }
                }

                if (cancel_) {
                    if (focusView_ != null) {
                        focusView_.requestFocus();
                    }
                } else {
                    // Only URL mode needs a connection check; in file mode the chosen file is
                    // saved without one.
                    if (Boolean.TRUE.equals(addPlaylistActivity4.fileMode)) {
                        addPlaylistActivity4.savePlaylist();
                    } else if (AppUtils.isNetworkAvailable(addPlaylistActivity4)) {
                        addPlaylistActivity4.savePlaylist();
                    } else {
                        ToastUtils.show(addPlaylistActivity4, addPlaylistActivity4.getString(R.string.net_no_connected), Toast.LENGTH_SHORT);
                    }
                }
                break;

            case 3:
                tv.player.activity.AddPlaylistActivity addPlaylistActivity5 = this.activity;
                // CLEAR_TOP reuses an existing UsersListActivity in the task and removes the
                // activities above it, and finish closes this screen as well.
                Intent usersIntent = new Intent(addPlaylistActivity5, UsersListActivity.class);
                usersIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                usersIntent.putExtra("from", "");
                addPlaylistActivity5.startActivity(usersIntent);
                addPlaylistActivity5.finish();
                break;

            default:
                tv.player.activity.AddPlaylistActivity addPlaylistActivity6 = this.activity;
                boolean granted;

                // The storage permission to ask for depends on the Android version
                if (Build.VERSION.SDK_INT >= 33) {
                    // API 33 and later use the audio-specific media permission, 29 to 32 ask for
                    // read access, and older versions ask for write access. All three share
                    // request code 102, which the permission result carries back to the activity.
                    if (PermissionCompat.checkPermission(addPlaylistActivity6, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        addPlaylistActivity6.requestPermissions(
                                new String[]{Manifest.permission.READ_MEDIA_AUDIO}, 102);
                        // When the permission is missing, the request dialog is started but the
                        // picker is not opened on this click. The picker only opens on a click
                        // made while the permission is already held.
                        granted = false;
                    } else {
                        granted = true;
                    }
                } else if (Build.VERSION.SDK_INT >= 29) {
                    if (PermissionCompat.checkPermission(addPlaylistActivity6, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        addPlaylistActivity6.requestPermissions(
                                new String[] { Manifest.permission.READ_EXTERNAL_STORAGE },
                                102);
                        granted = false;
                    } else {
                        granted = true;
                    }
                } else if (PermissionCompat.checkPermission(addPlaylistActivity6, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    addPlaylistActivity6.requestPermissions(
                            new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                            102);
                    granted = false;
                } else {
                    granted = true;
                }

                if (granted) {
                    // The button background and the shown file name are reset before picking, so
                    // the earlier file name is cleared before a new choice is made.
                    addPlaylistActivity6.chooseFileButton.setBackgroundResource(R.drawable.rounded_rectangular_bg);
                    addPlaylistActivity6.fileNameText.setText("");

                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("audio/*");
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, AppUtils.mimeTypes);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    try {
                        addPlaylistActivity6.startActivityForResult(Intent.createChooser(intent, addPlaylistActivity6.getResources().getString(R.string.brows_to_select_pl_file)), 1);
                    } catch (android.content.ActivityNotFoundException unused) {
                        ToastUtils.show(addPlaylistActivity6, "Please install a File Manager or a File Explorer app.", Toast.LENGTH_SHORT);
                    }
                }
                break;
        }
    }
}
