package media;

/** Stand-in for media3's Timeline: an empty timeline. */
public class Timeline {
    public boolean isEmpty() { return true; }
    public int getNextIndex(int index, int repeatMode, boolean shuffle) { return -1; }
    public int getPreviousIndex(int index, int repeatMode, boolean shuffle) { return -1; }
    /**
     * Leaves the window unfilled, unlike media3, which fills it for the index.
     */
    public Window getWindow(int index, Window window, long defaultPositionProjectionUs) { return window; }
}
