/*
 * Shows the saved login's details read only: window, theme and locale are applied first, then
 * profile name, user, server, account status and formatted expiry are copied into their text views
 * once on create.
 */
package tv.player.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import api.ApiClient;
import tv.player.R;
import tv.player.util.AppCompatActivity;
import tv.player.util.AppUtils;

/** Account screen: profile name, user, server, account status and expiry of the saved login. */
public class ProfileActivity extends AppCompatActivity {

    @Override
    public final int setContentViewID() {
        return R.layout.activity_profile;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Window, theme and locale are set before any view is filled so text comes out in the
        // chosen language.
        AppUtils.setupWindow(this);
        AppUtils.applyTheme(this);
        AppUtils.applyLocale(this);
        findViewById(R.id.rootView).setBackgroundResource(AppUtils.getBackgroundRes(this));
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        // On a TV device the back button is hidden and the remote's back key closes the screen.
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.back_btn).setVisibility(View.GONE);
        }
        // Status and expiry come straight from the stored preferences; empty strings are shown
        // when unset.
        ApiClient session = new ApiClient(this);
        ((TextView) findViewById(R.id.profile_name_text)).setText(session.getProfileName());
        ((TextView) findViewById(R.id.profile_username)).setText(session.getUsername());
        ((TextView) findViewById(R.id.profile_server)).setText(session.getServerUrl());
        ((TextView) findViewById(R.id.profile_status)).setText(session.preferences.getString("status", ""));
        ((TextView) findViewById(R.id.profile_expiry)).setText(AppUtils.formatDate(session.preferences.getString("exp_date", "")));
    }
}
