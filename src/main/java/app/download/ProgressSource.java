package app.download;

import java.io.IOException;

import app.callbacks.DownloadProgress;
import q9.c_2;

/** Source that counts the bytes read through it into a DownloadProgress. */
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
        }
        return n;
    }
}
