package app.download;

import java.io.IOException;

import app.callbacks.DownloadProgress;
import model.DownloadItem;
import q9.c_2;
import tv.player.activity.DownloadService;

/** Source that counts the bytes read through it into a DownloadProgress and the running download's percent. */
public final class ProgressSource implements c_2 {
    public final c_2 source;
    public final DownloadProgress progress;

    public ProgressSource(c_2 source, DownloadProgress progress, long totalBytes) {
        this.source = source;
        this.progress = progress;
        progress.totalBytes = totalBytes;
    }

    @Override
    public int read(byte[] sink, int offset, int count) throws IOException {
        int n = source.read(sink, offset, count);
        if (n > 0) {
            progress.bytesRead += n;
            // The running download is the head of the service's queue; its percent feeds the progress bars.
            ((DownloadItem) DownloadService.items.get(0)).progress = Math.max(0, progress.percent());
        }
        return n;
    }
}
