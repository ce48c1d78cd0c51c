package timeline;

/** Stand-in for the holder of that empty media3-session default. */
public final class TimelineUtils {
    public static final Timeline EMPTY = new Timeline();

    private TimelineUtils() {
    }
}
