package common;

/** Stand-in for media3's Util.usToMs: microseconds to milliseconds, keeping the unset sentinel. */
public final class TimeUtil {
    public static long usToMs(long us) {
        return (us == -9223372036854775807L || us == Long.MIN_VALUE) ? us : us / 1000;
    }
}
