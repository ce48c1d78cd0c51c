/*
 * Runs one download pass for the download service. It opens the video URL of the first item in the
 * shared static queue and passes the response to a TaggedListener built on this runnable. Only
 * kind 2 does any work, and only when the queue is not empty. Failures are only logged, and an
 * opened connection is disconnected in the finally block.
 */
package app.runnables;

import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.common.TaggedListener;
import c9.u_2;
import c9.v_2;
import g9.g_2;
import model.DownloadItem;
import q9.p_2;
import tv.player.activity.DownloadService;

/** Work of the download service run on its thread; kind 2 downloads the file at the head of the queue. */
public final class PostedRunnable implements Runnable {
    public final int kind;
    public final DownloadService owner;

    public PostedRunnable(int kind, DownloadService owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        // An empty queue or any other kind returns before a connection is opened, so get(0) is
        // reached only when the list was non-empty at this check.
        if (kind != 2 || DownloadService.items.isEmpty()) {
            return;
        }
        HttpURLConnection connection = null;
        try {
            DownloadItem item = (DownloadItem) DownloadService.items.get(0);
            connection = (HttpURLConnection) new URL(item.videoUrl).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            InputStream in = connection.getInputStream();
            // Each read goes straight to the connection's stream, so bytes come off the network
            // only as the consumer pulls them.
            p_2 source = new p_2((sink, offset, count) -> in.read(sink, offset, count));
            g_2 call = new g_2();
            call.O = Thread.currentThread().isInterrupted();
            // getContentLengthLong gives -1 when the server sends no length.
            new TaggedListener(0, this).onResponse(call, new u_2(new v_2(source, connection.getContentLengthLong())));
            in.close();
        } catch (Exception e) {
            // Every failure is only logged here, including a 15 s connect or 30 s read timeout.
            Log.d("show_data", e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
