package speedtest;

import android.content.Context;

import app.common.TaggedListener;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;

/** Download speed test: fetches url repeatCount times on a worker thread and reports the rate in bit/s to the listener. */
public class SpeedTestRunner extends Thread {
    public Context context;
    public TaggedListener listener;
    public String url;
    public int repeatCount = 1;

    @Override
    public void run() {
        for (int i = 0; i < Math.max(1, repeatCount); i++) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                long start = System.nanoTime();
                long bytes = 0;
                long firstHalfBytes = 0;
                long firstHalfNanos = 0;
                int total = connection.getContentLength();
                byte[] buffer = new byte[8192];
                try (InputStream in = connection.getInputStream()) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        bytes += n;
                        if (firstHalfNanos == 0 && total > 0 && bytes >= total / 2) {
                            firstHalfBytes = bytes;
                            firstHalfNanos = System.nanoTime() - start;
                        }
                    }
                }
                long nanos = Math.max(1, System.nanoTime() - start);
                BigDecimal rate = BigDecimal.valueOf(bytes * 8 * 1e9 / nanos);
                BigDecimal halfRate = firstHalfNanos > 0 ? BigDecimal.valueOf(firstHalfBytes * 8 * 1e9 / firstHalfNanos) : rate;
                listener.onSpeedReport(new O2.d_2(halfRate, rate));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }
}
