/*
 * Landscape screen that renders the HTML contents of the notification at
 * AppConfig.notificationIndex in a WebView with JavaScript enabled. onCreate reads that entry from
 * AppConfig.notifications and wraps it with white text and a 15px font. It then picks a plain
 * fragment or a right-to-left html document based on the is_rtl flag in the streambox_sph
 * preferences. On key-down, Back closes the screen and Menu goes home.
 */
package tv.player.activity;

import prefs.PreferenceHandler;

import models.NotificationItem;

import config.AppConfig;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import tv.player.util.AppCompatActivity;
import tv.player.R;
import tv.player.util.AppUtils;

public class NotificationsWebActivity extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final int setContentViewID() {
        return R.layout.activity_notifications_web;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle b) {
        super.onCreate(b);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        AppUtils.setupWindow(this);
        AppUtils.hideSystemUi(this);
        AppUtils.keepScreenOn(this);

        findViewById(R.id.parentLayoutMain).setBackgroundResource(AppUtils.getBackgroundRes(this));
        findViewById(R.id.btn_exit).setOnClickListener(v -> NotificationsWebActivity.this.finish());

        if (AppUtils.isTvDevice(this))
            findViewById(R.id.btn_exit).setVisibility(View.GONE);

        WebView wv = findViewById(R.id.noti_webview);
        WebSettings webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);

        String contents = "";

        // An index outside the list, or an entry that is not a NotificationItem, is caught and
        // printed; contents stays empty, so the page still loads with an empty div.
        try {
            contents = ((NotificationItem) AppConfig.notifications.get(AppConfig.notificationIndex)).contents;
        } catch (Exception e) {
            e.printStackTrace();
        }

        String HTML;

        Boolean is_rtl = Boolean.FALSE;

        new PreferenceHandler(NotificationsWebActivity.this);
        SharedPreferences sharedPreferences = getSharedPreferences("streambox_sph", MODE_PRIVATE);
        sharedPreferences.edit();

        // Boolean.FALSE.equals(pref) is true when the stored is_rtl is false or missing, and that
        // case gets the plain fragment; only a stored true gives the document with dir="rtl".
        if (is_rtl.equals(sharedPreferences.getBoolean("is_rtl", false))) {
            HTML = "<style> body{color:#fff !important;}</style>" +
                    "<style type=\"text/css\">body{font-size:15px;}</style>" +
                    "<div>" +
                    contents +
                    "</div>";
        } else {
            HTML = "<html dir=\"rtl\" lang=\"\">" +
                    "<body>" +
                    "<style> body{color:#fff !important;}</style>" +
                    "<style type=\"text/css\">body{font-size:15px;}</style>" +
                    "<div>" +
                    contents +
                    "</div>" +
                    "</body></html>";
        }

        wv.setScrollbarFadingEnabled(true);
        // Color 0 is fully transparent, so the activity background shows behind the white text.
        wv.setBackgroundColor(0);
        // The page is built from the string in memory as UTF-8 HTML instead of being fetched from
        // a URL.
        wv.loadDataWithBaseURL("", HTML, "text/html", "utf-8", null);

        if (AppUtils.isTvDevice(this))
            wv.requestFocus();

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is handled; Back and Menu return true, and every other key goes to the
        // superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    return true;
                case KeyEvent.KEYCODE_MENU:
                    AppUtils.goHome(NotificationsWebActivity.this);
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
