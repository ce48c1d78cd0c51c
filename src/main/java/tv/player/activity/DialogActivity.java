package tv.player.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import app.callbacks.DialogRunnable;
import tv.player.R;
import tv.player.util.AppCompatActivity;

/** Message screen (extra "message") shown for a moment before the single-stream screen opens. */
public class DialogActivity extends AppCompatActivity {

    @Override
    public final int setContentViewID() {
        return R.layout.activity_dialog;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String message = getIntent().getStringExtra("message");
        if (message != null) {
            ((TextView) findViewById(R.id.message)).setText(message);
        }
        new Handler().post(new DialogRunnable(this, 1));
    }

    /** Waits two seconds, then opens the single-stream screen. */
    public static void handleDelay(DialogActivity activity) {
        new Handler().postDelayed(new DialogRunnable(activity, 0), 2000);
    }
}
