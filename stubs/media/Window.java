package media;

/** Stand-in for media3's Timeline.Window. */
public class Window {
    public long durationUs = -9223372036854775807L;
    public boolean isDynamic;
    public boolean isSeekable;
    public boolean live;

    /**
     * A plain flag here; media3 derives it from the window's live configuration.
     */
    public boolean isLive() { return live; }
}
