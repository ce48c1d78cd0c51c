package app.callbacks;

/** Byte count of the running download, fed by ProgressSource. */
public final class DownloadProgress {
    public Object listener;
    public long bytesRead;
    public long totalBytes;

    /** Percent done, or -1 when the length is unknown. */
    public int percent() {
        return totalBytes > 0 ? (int) (bytesRead * 100 / totalBytes) : -1;
    }
}
