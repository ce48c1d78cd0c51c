package tv.player.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import api.ApiClient;
import app.common.TaggedListener;
import app.task.RemoteFetchTask;
import tv.player.R;
import tv.player.util.AppCompatActivity;
import tv.player.util.AppUtils;

/** Start screen: refreshes the stored lists behind a progress view, then opens the screen the saved login calls for. */
public class LauncherActivity extends AppCompatActivity {

    public View progressView;
    public ApiClient session;
    public long launchDelay = 1000;

    @Override
    public final int setContentViewID() {
        return R.layout.activity_launcher;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupWindow(this);
        AppUtils.applyTheme(this);
        AppUtils.applyLocale(this);
        findViewById(R.id.rootView).setBackgroundResource(AppUtils.getBackgroundRes(this));
        progressView = findViewById(R.id.progress_view);
        session = new ApiClient(this);
        new RemoteFetchTask(this, new TaggedListener(12, this)).execute();
    }

    /** The refresh is over: tells the user the app is starting. */
    public final void proceed() {
        ((TextView) findViewById(R.id.launcher_status)).setText(R.string.launcher_starting);
    }
}
