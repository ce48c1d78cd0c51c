package player.core;

/** Stand-in for gRPC's BackoffPolicy: each call gives the next delay in nanoseconds, doubling up to two minutes. */
public class Clock {
    public long nextNanos = 1_000_000_000L;

    public long nextBackoffNanos() {
        long delay = nextNanos;
        nextNanos = Math.min(nextNanos * 2, 120_000_000_000L);
        return delay;
    }
}
