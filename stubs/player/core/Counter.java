package player.core;

/** Stand-in for gRPC's LongCounter. */
public interface Counter {
    void increment();
}
