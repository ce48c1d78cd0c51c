/*
 * Handles two clicks on the local storage activity. Mode 0 asks the system for a video from
 * external storage once permission is granted. Any other mode stores a login type of "none" and
 * goes back to player selection, closing this activity.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.MediaStore;
import android.view.View;

import startup.StartupHelper;
import config.AppConfig;
import tv.player.activity.SelectPlayerActivity;
import tv.player.activity.ui.LocalStorageActivity;

public final class LocalStorageClickHandler implements View.OnClickListener {
    public final int mode;
    public final LocalStorageActivity activity;

    public LocalStorageClickHandler(LocalStorageActivity localStorageActivity, int i) {
        this.mode = i;
        this.activity = localStorageActivity;
    }

    @Override
    public final void onClick(View view) {
        LocalStorageActivity localStorageActivity = this.activity;
        switch (this.mode) {
            case 0:
                int i = LocalStorageActivity.SCREEN_ID;
                // checkPermission returns a Boolean, and Boolean.TRUE.equals treats both false and
                // null as not granted, so the picker opens only on an explicit true.
                if (Boolean.TRUE.equals(localStorageActivity.checkPermission(2))) {
                    // The picked video comes back to the activity's onActivityResult with request
                    // code 12.
                    localStorageActivity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Video.Media.EXTERNAL_CONTENT_URI), 12);
                    return;
                }
                return;
            default:
                int i2 = LocalStorageActivity.SCREEN_ID;
                new StartupHelper(localStorageActivity);
                // The preferences are opened in private mode (0), and login_type is saved with
                // apply before navigating away.
                SharedPreferences.Editor edit = localStorageActivity.getSharedPreferences("streambox_sph", 0).edit();
                int i3 = AppConfig.CONFIG_ID;
                edit.putString("login_type", "none");
                edit.apply();
                Intent intent = new Intent(localStorageActivity, (Class<?>) SelectPlayerActivity.class);
                // An existing player selection screen is reused and the activities above it close.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "");
                localStorageActivity.startActivity(intent);
                localStorageActivity.finish();
                return;
        }
    }
}
