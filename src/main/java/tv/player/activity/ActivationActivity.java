/*
 * Shows the device's activation code as text and as a 300 by 300 QR bitmap, with an optional
 * message passed in the "message" intent extra. This class extends the androidx AppCompatActivity
 * directly, so it sets its own layout. Two buttons share one listener type and are told apart by
 * index 0 and 1.
 */
package tv.player.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import androidx.appcompat.app.AppCompatActivity;

import tv.player.R;
import tv.player.util.AppUtils;

import app.callbacks.ActivationClickListener;

public class ActivationActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    public Button firstButton, secondButton;
    public TextView titleView, messageView;
    public ImageView qrImageView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation);

        qrImageView = (ImageView) findViewById(R.id.image_code);
        titleView = (TextView) findViewById(R.id.text_code);
        messageView = (TextView) findViewById(R.id.message);
        secondButton = (Button) findViewById(R.id.btn_second);
        firstButton = (Button) findViewById(R.id.btn_first);

        String message = getIntent().getStringExtra("message");

        // A null or empty extra keeps whatever text the layout already gives the message view.
        if (message != null && !message.isEmpty()) {
            messageView.setText(message);
        }

        String activationCode = AppUtils.getActivationCode(ActivationActivity.this);
        titleView.setText(activationCode);

        try {

            // Requests a 300 by 300 matrix. The bitmap below is then sized from the matrix's own
            // width and height, so the loops always match the matrix they read.
            BitMatrix bitMatrix = new QRCodeWriter().encode(activationCode, BarcodeFormat.QR_CODE, 300, 300);

            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            // RGB_565 has no alpha channel, which is enough for pure black and white pixels.
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    // Sets each module to black and every unset one to white, one pixel per matrix
                    // cell.
                    bmp.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            qrImageView.setImageBitmap(bmp);

        } catch (WriterException | IllegalArgumentException e) {
            // If encoding fails, the image view gets no bitmap while the code text set above stays
            // visible.
            e.printStackTrace();
        }

        firstButton.setOnClickListener(
            new ActivationClickListener(
                ActivationActivity.this, 0));

        secondButton.setOnClickListener(
            new ActivationClickListener(
                ActivationActivity.this, 1));
    }
}
