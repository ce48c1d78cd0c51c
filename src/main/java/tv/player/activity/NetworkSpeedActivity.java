package tv.player.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Locale;

import tv.player.compat.DispatchRunnable;
import tv.player.R;
import tv.player.util.AppCompatActivity;

/** Network speed test screen: the start button runs the test; reports turn the gauge and fill the labels. */
public class NetworkSpeedActivity extends AppCompatActivity {
    public static float angle = -135f;
    public static float oldAngle = -135f;
    public static String currentSpeed = "";
    public static String lastSpeed = "";

    public ImageView imgG;
    public TextView totSpeedT;
    public TextView dwnldSpeedT;
    public Button startButton;
    public ProgressBar progressBar;
    public TextView resultLabel;

    @Override
    public int setContentViewID() {
        return R.layout.activity_network_speed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imgG = findViewById(R.id.speed_needle);
        totSpeedT = findViewById(R.id.speed_total);
        dwnldSpeedT = findViewById(R.id.speed_download);
        startButton = findViewById(R.id.speed_start);
        progressBar = findViewById(R.id.speed_progress);
        resultLabel = findViewById(R.id.speed_result);
        imgG.setRotation(angle);
        startButton.setOnClickListener(v -> new DispatchRunnable(17, this).run());
        startButton.requestFocus();
    }

    /** Moves the gauge needle: 0 to 100 Mbit/s maps to -135 to +135 degrees. */
    public static void updateAngle(double mbps) {
        oldAngle = angle;
        angle = (float) (Math.max(0, Math.min(100, mbps)) * 2.7 - 135);
    }

    /** Speed in Mbit/s as shown on the labels, e.g. "12.50 Mbps". */
    public static String formatSpeed(double mbps) {
        return String.format(Locale.US, "%.2f Mbps", mbps);
    }
}
