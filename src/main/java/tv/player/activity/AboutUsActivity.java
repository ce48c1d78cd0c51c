/*
 * Shows an about screen that fills five text views from stored app settings and a fixed version
 * label. The layout comes from the setContentViewID override of the base activity, and onCreate
 * sets up the window before it looks up any views. Each value is read from the prefs object of an
 * ApiClient, cast to SharedPreferences. On key down, back finishes the screen, menu goes home, and
 * every other key goes to the superclass.
 */
package tv.player.activity;

import compat.ViewClickListener;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import api.ApiClient;

import tv.player.R;
import tv.player.util.AppCompatActivity;
import tv.player.util.AppUtils;

public class AboutUsActivity extends AppCompatActivity {

    public TextView authorView, emailView, websiteView, contactView, descriptionView, versionView;
    /**
     * Created in onCreate before the text views are filled, because every text value is read
     * through its prefs field.
     */
    public ApiClient preferences;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final int setContentViewID() {
        return R.layout.activity_about_us;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupOrientation(AboutUsActivity.this);
        AppUtils.setupWindow(AboutUsActivity.this);
        AppUtils.keepScreenOn(AboutUsActivity.this);

        findViewById(R.id.main_bg).setBackgroundResource(AppUtils.getBackgroundRes(AboutUsActivity.this));
        // On TV devices the close button is hidden, so the remote's back key is the way out there.
        findViewById(R.id.close_btn).setOnClickListener(new ViewClickListener(8, AboutUsActivity.this));
        if (AppUtils.isTvDevice(AboutUsActivity.this)) {
            findViewById(R.id.close_btn).setVisibility(View.GONE);
        }
        preferences = new ApiClient(AboutUsActivity.this);

        authorView = (TextView) findViewById(R.id.author);
        emailView = (TextView) findViewById(R.id.email);
        websiteView = (TextView) findViewById(R.id.website);
        contactView = (TextView) findViewById(R.id.contact);
        descriptionView = (TextView) findViewById(R.id.description);
        versionView = (TextView) findViewById(R.id.text_version);

        // A missing key reads as "". A blank value such as "   " also shows as "", because the
        // check trims it. Any other value is shown untrimmed, so " Ann " keeps its spaces. The
        // same rule is applied to each of the five fields.
        authorView.setText(((SharedPreferences) preferences.prefs).getString("app_author", "").trim().isEmpty() ? "" : ((SharedPreferences) preferences.prefs).getString("app_author", ""));
        emailView.setText(((SharedPreferences) preferences.prefs).getString("app_email", "").trim().isEmpty() ? "" : ((SharedPreferences) preferences.prefs).getString("app_email", ""));
        websiteView.setText(((SharedPreferences) preferences.prefs).getString("app_website", "").trim().isEmpty() ? "" : ((SharedPreferences) preferences.prefs).getString("app_website", ""));
        contactView.setText(
            ((SharedPreferences) preferences.prefs).getString("app_contact", "").trim().isEmpty() ? "" : ((SharedPreferences) preferences.prefs).getString("app_contact", ""));
        descriptionView.setText(
            ((SharedPreferences) preferences.prefs).getString("app_description", "").trim().isEmpty()
                ? ""
                : ((SharedPreferences) preferences.prefs).getString("app_description", ""));
        // Fixed text, not read from the settings like the fields above.
        versionView.setText("1.0.1");
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN events are handled here, so a key is acted on once per press rather
        // than again on release.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_MENU) {
                    AppUtils.goHome(AboutUsActivity.this);
                    return true;
                }
        }
        return super.onKeyDown(keyCode, event);
    }
}
