package player.core;

/** Stand-in for gRPC's metadata applier and BackoffPolicy.Provider. */
public class TimeSource {
    public final Object owner;

    public TimeSource(Object owner) {
        this.owner = owner;
    }

    public static Clock getClock() {
        return new Clock();
    }
}
