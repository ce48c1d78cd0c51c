package player.core;

/** Stand-in for gRPC's metadata applier and BackoffPolicy.Provider. */
public class TimeSource {
    public TimeSource(Object owner) {
    }

    public static Clock getClock() {
        return new Clock();
    }
}
