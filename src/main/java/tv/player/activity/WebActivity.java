/*
 * Shows one web page, loaded from the "web_url" extra, under the "page_title" heading, in a
 * WebView with JavaScript enabled. Back first steps through the WebView's history and leaves the
 * screen only when none is left. The hardware back key follows the same path.
 */
package tv.player.activity;

import compat.ActivityClickListener;

import callbacks.ProgressChromeClient;
import app.callbacks.SameViewWebViewClient;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import tv.player.util.AppCompatActivity;
import tv.player.R;
import tv.player.util.AppUtils;

public class WebActivity extends AppCompatActivity {

    public static final int DEFAULT_WEB_MODE = 0;

    public WebView webView;

    @Override
    public final int setContentViewID() {
        return R.layout.activity_web;
    }

    @Override
    public final void onBackPressed() {
        // For example, after following two links, the first two back presses return to earlier
        // pages and the third closes the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupWindow(this);
        AppUtils.applyTheme(this);
        AppUtils.applyLocale(this);

        findViewById(R.id.rootView).setBackgroundResource(AppUtils.getBackgroundRes(this));
        Intent parent = getIntent();
        String _url = parent.getStringExtra("web_url");
        String _title = parent.getStringExtra("page_title");

        // The on-screen back button is handled by ActivityClickListener with code 18.
        findViewById(R.id.back_btn).setOnClickListener(new ActivityClickListener(18, this));
        // On a TV the on-screen back button is hidden, and the remote's back key is handled in
        // onKeyDown.
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.back_btn).setVisibility(View.GONE);
        }

        ((TextView) findViewById(R.id.title)).setText(_title);
        ProgressBar progressBar = findViewById(R.id.progress_bar);
        webView = findViewById(R.id.webview);
        // Both clients are set before loadUrl, so they already apply to the first page. The chrome
        // client is given the progress bar.
        webView.setWebViewClient(new SameViewWebViewClient());
        webView.setWebChromeClient(new ProgressChromeClient(progressBar, 0));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(_url);
        if (AppUtils.isTvDevice(this)) {
            // On a TV, focus moves to the page so the remote can scroll it.
            webView.requestFocus();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed through onBackPressed, so history is walked before the screen
        // closes.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
