package tv.player.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import app.task.ExpiryCheckTask;
import dialog.DialogHelper;
import tv.player.R;
import tv.player.util.AppCompatActivity;
import tv.player.util.AppUtils;

/** Device-ID login: shows this device's code, to be registered with the provider, and asks the maker whether it is active; "other login" goes back to the source chooser. */
public class SignInDeviceActivity extends AppCompatActivity {

    @Override
    public final int setContentViewID() {
        return R.layout.activity_sign_in_device;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupWindow(this);
        AppUtils.applyTheme(this);
        AppUtils.applyLocale(this);
        findViewById(R.id.rootView).setBackgroundResource(AppUtils.getBackgroundRes(this));
        ((TextView) findViewById(R.id.text_code)).setText(AppUtils.getActivationCode(this));
        findViewById(R.id.btn_other_login).setOnClickListener(v -> {
            Intent intent = new Intent(this, SelectPlayerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("from", "");
            startActivity(intent);
            finish();
        });
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.btn_other_login).requestFocus();
        }
        if (AppUtils.isNetworkAvailable(this)) {
            // Sign-in by device id: the maker's check of this device; only an active one goes on to the home screen.
            new ExpiryCheckTask(this, (status, code, message, active, plan, expiry, start) -> {
                if ("1".equals(status)) {
                    AppUtils.openHome(this);
                    finish();
                } else if (!isFinishing()) {
                    Toast.makeText(this, R.string.activation_not_active, Toast.LENGTH_LONG).show();
                }
            }).execute();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            DialogHelper.showExitDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
