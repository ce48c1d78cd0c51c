package player.core;

/** Stand-in for gRPC's ManagedChannelImpl helper: the channel it belongs to. */
public class ChannelManager {
    public ChannelPool pool;
}
